/*
 * Binds the preview image of MrtrPrepaidReregistPreviewImageFragment and its confirm and retake
 * buttons, routing clicks to onClickConfirmPhoto and onClickRetakePhoto. The constructor throws if
 * any id is missing or if iv_preview is not an AdjustableImageView. unbind reverses the wiring
 * exactly once.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidReregistPreviewImageFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidReregistPreviewImageFragment fragment;

  public View confirmPhotoButton;

  public View retakePhotoButton;

  public MrtrPrepaidReregistPreviewImageFragment_ViewBinding(
      final MrtrPrepaidReregistPreviewImageFragment fragment, View source) {
    this.fragment = fragment;
    fragment.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", AdjustableImageView.class);
    confirmPhotoButton = Utils.findRequiredView(source, R.id.btn_confirmPhoto, "method 'onClickConfirmPhoto'");
    confirmPhotoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickConfirmPhoto();
      }
    });
    // The retake control has id btn_retakePhotoDoc; the view is held here only so its listener can
    // be cleared later.
    retakePhotoButton = Utils.findRequiredView(source, R.id.btn_retakePhotoDoc, "method 'onClickRetakePhoto'");
    retakePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickRetakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPrepaidReregistPreviewImageFragment fragment = this.fragment;
    // Without this check a repeated unbind would reach the button fields already set to null and
    // fail on setOnClickListener; it throws a clear error instead.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.ivPreview = null;

    confirmPhotoButton.setOnClickListener(null);
    confirmPhotoButton = null;
    retakePhotoButton.setOnClickListener(null);
    retakePhotoButton = null;
  }
}
