/*
 * Binds an optional image preview fragment. It binds a take-more button that serves as both a
 * Button field and a click target, an image preview, and retake and confirm buttons. Each button
 * forwards to a no-argument fragment method through a debouncing listener. unbind() clears the two
 * fields and the three listeners, and it throws on a second call.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidPreviewOptionalImageForSummaryFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidPreviewOptionalImageForSummaryFragment target;

  public View viewTakeMorePhoto;

  public View viewRetakePhoto;

  public View viewConfirmPhoto;

  public MrtrPrepaidPreviewOptionalImageForSummaryFragment_ViewBinding(
      final MrtrPrepaidPreviewOptionalImageForSummaryFragment target, View source) {
    this.target = target;

    View view;
    // The lookup happens once. castView then checks that this same view is a Button before it is
    // stored, and the listener goes on that same instance, so the field and the click target
    // cannot diverge.
    view = Utils.findRequiredView(source, R.id.btn_take_more_photo, "field 'btnTakeMorePhoto' and method 'onClickTakeMorePhoto'");
    target.btnTakeMorePhoto = Utils.castView(view, R.id.btn_take_more_photo, "field 'btnTakeMorePhoto'", Button.class);
    viewTakeMorePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakeMorePhoto();
      }
    });
    // ivPreview is requested as an ImageView, so any ImageView subclass placed at that id
    // satisfies the lookup.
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
    MrtrPrepaidPreviewOptionalImageForSummaryFragment target = this.target;
    // A null target means unbind() already ran; throwing here stops the listener holders, which
    // are already null by then, from being dereferenced.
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
