/*
 * Connects the photo preview screen's image view and its two buttons to the fragment. The confirm
 * button calls onClickConfirmPreview and the retry button calls onRetryPhoto. Both buttons are
 * stored on the fragment and also kept here, so unbind can remove their listeners after nulling
 * the fragment's fields. unbind may be called only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class Pre2PostPreviewCameraFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment until unbind. Null means the bindings are already cleared.
   */
  public Pre2PostPreviewCameraFragment target;

  /**
   * Kept so unbind can detach the listeners independently of the fragment's fields.
   */
  public View btnPhotoOkView;
  public View btnRetryView;

  public Pre2PostPreviewCameraFragment_ViewBinding(final Pre2PostPreviewCameraFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    // AdjustableImageView comes from a third-party widget library and is bound by its exact type.
    fragment.ivPreview =
        Utils.findRequiredViewAsType(source, R.id.iv_preview,"field 'ivPreview'", AdjustableImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_photo_ok,"field 'btnPhotoOk' and method 'onClickConfirmPreview'");
    fragment.btnPhotoOk = Utils.castView(view, R.id.btn_photo_ok, "field 'btnPhotoOk'", Button.class);
    btnPhotoOkView = view;
    // The debouncing listener drops rapid repeat taps, so one confirmation triggers
    // onClickConfirmPreview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onClickConfirmPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry,"field 'btnRetry' and method 'onRetryPhoto'");
    fragment.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // Retry uses the same debouncing, so a double tap does not call onRetryPhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onRetryPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    Pre2PostPreviewCameraFragment fragment = this.target;
    // This guard makes a second unbind fail fast.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.ivPreview = null;
    fragment.btnPhotoOk = null;
    fragment.btnRetry = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    btnPhotoOkView.setOnClickListener(null);
    btnPhotoOkView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
