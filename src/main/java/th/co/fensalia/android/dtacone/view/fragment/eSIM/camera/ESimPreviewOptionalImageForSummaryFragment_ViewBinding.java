/*
 * Binds an eSIM photo-preview fragment to its layout. The take-more-photo button is both stored on
 * the fragment and given a click handler, and the preview ImageView is stored. The retry and
 * confirm-photo buttons only get click handlers that call back into the fragment. Views that carry
 * listeners are kept in fields of this object so unbind can detach them after clearing the
 * fragment's two fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ESimPreviewOptionalImageForSummaryFragment_ViewBinding implements Unbinder {
  public ESimPreviewOptionalImageForSummaryFragment target;

  public View takeMorePhotoView;

  public View reTakePhotoView;

  public View confirmPhotoView;

  public ESimPreviewOptionalImageForSummaryFragment_ViewBinding(final ESimPreviewOptionalImageForSummaryFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a Button and throws otherwise.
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
    // The layout's btn_retry id is what triggers onClickReTakePhoto, and no field on the fragment
    // holds this button.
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
    ESimPreviewOptionalImageForSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTakeMorePhoto = null;
    target.ivPreview = null;

    // Listeners are removed so that clicks after unbind no longer reach the fragment.
    takeMorePhotoView.setOnClickListener(null);
    takeMorePhotoView = null;
    reTakePhotoView.setOnClickListener(null);
    reTakePhotoView = null;
    confirmPhotoView.setOnClickListener(null);
    confirmPhotoView = null;
  }
}
