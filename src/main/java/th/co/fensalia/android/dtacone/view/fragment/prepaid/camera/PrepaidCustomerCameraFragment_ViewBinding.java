/*
 * Looks up the camera view and helper text of PrepaidCustomerCameraFragment and routes taps on the
 * image and the button to its onTakePhoto. The constructor fills the fragment's fields directly,
 * so they are set only between construction and unbind(). unbind() sets them back to null and
 * removes the listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.cameraview.CameraView;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 2 views and 1 click handler of PrepaidCustomerCameraFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidCustomerCameraFragment_ViewBinding implements Unbinder {
  private PrepaidCustomerCameraFragment target;
  private View viewIvTakePhoto;
  private View viewBtnTakePhoto;

  public PrepaidCustomerCameraFragment_ViewBinding(final PrepaidCustomerCameraFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a CameraView, and
    // names the field in its message.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cv_customer, "field 'cameraView'", CameraView.class);
    target.tvCameraHelper = Utils.findRequiredViewAsType(source, R.id.tv_camera_helper, "field 'tvCameraHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onTakePhoto'");
    viewIvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    // A second view for the same method; the shared debouncing drops a tap that arrives before the
    // main thread's next pass.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onTakePhoto'");
    viewBtnTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls the fragment's own fields as well as this binding's, so a later use of cameraView
    // inside the fragment sees null.
    PrepaidCustomerCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.cameraView = null;
    target.tvCameraHelper = null;
    viewIvTakePhoto.setOnClickListener(null);
    viewIvTakePhoto = null;
    viewBtnTakePhoto.setOnClickListener(null);
    viewBtnTakePhoto = null;
  }
}
