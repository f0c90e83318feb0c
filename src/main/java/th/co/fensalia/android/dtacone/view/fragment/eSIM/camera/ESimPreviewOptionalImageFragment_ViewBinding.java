/*
 * Connects an eSIM optional-image preview fragment to its inflated layout. The constructor stores
 * the take-more-photo Button and the preview ImageView on the fragment, and attaches debouncing
 * click listeners to three buttons that forward to onClickTakeMorePhoto, onClickReTakePhoto and
 * onClickConfirmPhoto. unbind nulls the two fragment fields, detaches all three listeners through
 * the views held here, and throws if called a second time.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ESimPreviewOptionalImageFragment_ViewBinding implements Unbinder {
  public ESimPreviewOptionalImageFragment target;

  public View takeMorePhotoView;

  public View reTakePhotoView;

  public View confirmPhotoView;

  public ESimPreviewOptionalImageFragment_ViewBinding(final ESimPreviewOptionalImageFragment target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method because a missing btn_take_more_photo
    // breaks both; the view found here is reused for the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_take_more_photo, "field 'btnTakeMorePhoto' and method 'onClickTakeMorePhoto'");
    target.btnTakeMorePhoto = Utils.castView(view, R.id.btn_take_more_photo, "field 'btnTakeMorePhoto'", Button.class);
    takeMorePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakeMorePhoto();
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    // Bound by the btn_retry id to the retake handler, with no fragment field for the button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClickReTakePhoto'");
    reTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_photo, "method 'onClickConfirmPhoto'");
    confirmPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    ESimPreviewOptionalImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTakeMorePhoto = null;
    target.ivPreview = null;

    takeMorePhotoView.setOnClickListener(null);
    takeMorePhotoView = null;
    reTakePhotoView.setOnClickListener(null);
    reTakePhotoView = null;
    confirmPhotoView.setOnClickListener(null);
    confirmPhotoView = null;
  }
}
