/*
 * Wires MrtrPrepaidReregistReferencePreviewFragment to a layout with a preview ImageView and three
 * buttons: take more, retake and confirm, each calling its own fragment method on click. Only the
 * take-more button is also assigned to a fragment field, btnTakeMorePhoto, typed as Button. unbind
 * first nulls the two fragment fields, then detaches all three listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidReregistReferencePreviewFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidReregistReferencePreviewFragment fragment;

  public View takeMorePhotoButton;

  public View retakePhotoButton;

  public View confirmPhotoButton;

  public MrtrPrepaidReregistReferencePreviewFragment_ViewBinding(
      final MrtrPrepaidReregistReferencePreviewFragment fragment, View source) {
    this.fragment = fragment;
    View view;
    // One lookup serves both the field and the click handler; the description names both uses, so
    // a missing view reports each.
    view = Utils.findRequiredView(source, R.id.btn_takeMorePhoto, "field 'btnTakeMorePhoto' and method 'onClickTakeMorePhoto'");
    // castView only checks the type of the view already found and throws if btn_takeMorePhoto is
    // not a Button.
    fragment.btnTakeMorePhoto = Utils.castView(view, R.id.btn_takeMorePhoto, "field 'btnTakeMorePhoto'", Button.class);
    // The same object is kept here as a plain View so unbind can still remove its listener after
    // the fragment field is nulled.
    takeMorePhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickTakeMorePhoto();
      }
    });
    fragment.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    // Retake uses the id btn_retakePhotoDoc and calls onClickReTakePhoto.
    retakePhotoButton = Utils.findRequiredView(source, R.id.btn_retakePhotoDoc, "method 'onClickReTakePhoto'");
    retakePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickReTakePhoto();
      }
    });
    confirmPhotoButton = Utils.findRequiredView(source, R.id.btn_confirmPhoto, "method 'onClickConfirmPhoto'");
    confirmPhotoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickConfirmPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPrepaidReregistReferencePreviewFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.btnTakeMorePhoto = null;
    fragment.ivPreview = null;

    takeMorePhotoButton.setOnClickListener(null);
    takeMorePhotoButton = null;
    retakePhotoButton.setOnClickListener(null);
    retakePhotoButton = null;
    confirmPhotoButton.setOnClickListener(null);
    confirmPhotoButton = null;
  }
}
