/*
 * Stores the coordinator, preview image and add-photo layout of PrepaidPreviewCameraFragment in
 * its fields and routes retry, submit and take-more taps to its methods. All six ids must be in
 * the root passed in. unbind() reverses both parts and may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 3 views and 3 click handlers of PrepaidPreviewCameraFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidPreviewCameraFragment_ViewBinding implements Unbinder {
  private PrepaidPreviewCameraFragment target;
  private View viewRetryphoto;
  private View viewSubmit;
  private View viewTakemorephoto;

  public PrepaidPreviewCameraFragment_ViewBinding(final PrepaidPreviewCameraFragment target, View source) {
    this.target = target;
    View view;
    // The three view fields are typed lookups; a wrong class for any id throws with the field name
    // in the message.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", AdjustableImageView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.addPhoto, "field 'addPhoto'", RelativeLayout.class);
    // Retry, submit and take-more share the debouncing, so only the first of several quick taps
    // across them runs.
    view = Utils.findRequiredView(source, R.id.retryPhoto, "method 'onRetryPhoto'");
    viewRetryphoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The take-more handler is the layout view with id takeMorePhoto; the addPhoto field above is
    // looked up separately.
    view = Utils.findRequiredView(source, R.id.takeMorePhoto, "method 'takeMorePhoto'");
    viewTakemorephoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeMorePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidPreviewCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After nulling the target, the fragment's fields are cleared before the listeners, so no
    // listener is left holding the fragment.
    this.target = null;
    target.coordinator = null;
    target.ivPreview = null;
    target.addPhoto = null;
    viewRetryphoto.setOnClickListener(null);
    viewRetryphoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTakemorephoto.setOnClickListener(null);
    viewTakemorephoto = null;
  }
}
