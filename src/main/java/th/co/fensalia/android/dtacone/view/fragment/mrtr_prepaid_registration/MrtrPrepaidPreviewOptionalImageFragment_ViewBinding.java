/*
 * Binds the optional image preview fragment. The take-more, retake and confirm buttons each call
 * their own fragment method, and the take-more button and the image preview are also stored in the
 * fragment's fields. unbind() nulls both fields and all three listener holders, and it throws if
 * the binding was already cleared.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidPreviewOptionalImageFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidPreviewOptionalImageFragment target;

  public View viewTakeMorePhoto;

  public View viewRetakePhoto;

  public View viewConfirmPhoto;

  public MrtrPrepaidPreviewOptionalImageFragment_ViewBinding(
      final MrtrPrepaidPreviewOptionalImageFragment target, View source) {
    this.target = target;

    View view;
    // If btn_take_more_photo is missing, findRequiredView throws and no later view gets bound; the
    // quoted text names both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.btn_take_more_photo, "field 'btnTakeMorePhoto' and method 'onClickTakeMorePhoto'");
    target.btnTakeMorePhoto = Utils.castView(view, R.id.btn_take_more_photo, "field 'btnTakeMorePhoto'", Button.class);
    viewTakeMorePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakeMorePhoto();
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retake_photo, "method 'onClickReTakePhoto'");
    viewRetakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_photo, "method 'onClickConfirmPhoto'");
    viewConfirmPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPrepaidPreviewOptionalImageFragment target = this.target;
    // Example: the fragment's view is destroyed, so unbind() runs and sets target to null; a
    // repeat call then reaches this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTakeMorePhoto = null;
    target.ivPreview = null;

    viewTakeMorePhoto.setOnClickListener(null);
    viewTakeMorePhoto = null;
    viewRetakePhoto.setOnClickListener(null);
    viewRetakePhoto = null;
    viewConfirmPhoto.setOnClickListener(null);
    viewConfirmPhoto = null;
  }
}
