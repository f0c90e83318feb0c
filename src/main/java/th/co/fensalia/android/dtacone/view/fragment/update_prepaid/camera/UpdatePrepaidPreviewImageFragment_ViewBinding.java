/*
 * Wires a photo preview screen: the adjustable image view goes into the fragment, and two buttons
 * route to confirming or retaking the shown photo. unbind throws if it is called again, then nulls
 * the preview field and detaches both listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidPreviewImageFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidPreviewImageFragment target;

  public View confirmPhotoView;

  public View retakePhotoView;

  /**
   * Lookups throw if ivPreview, btn_confirm_image or btn_retake is missing from the layout, naming
   * the field or method in the message.
   */
  public UpdatePrepaidPreviewImageFragment_ViewBinding(
      final UpdatePrepaidPreviewImageFragment target, View source) {
    this.target = target;

    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", AdjustableImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_image, "method 'onClickConfirmPhoto'");
    confirmPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retake, "method 'onClickRetakePhoto'");
    retakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidPreviewImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;

    // Clearing the listeners before dropping the views stops the anonymous classes, which hold the
    // fragment, from keeping it alive.
    confirmPhotoView.setOnClickListener(null);
    confirmPhotoView = null;
    retakePhotoView.setOnClickListener(null);
    retakePhotoView = null;
  }
}
