/*
 * Binds the reference document preview fragment. It binds a take-more button that is both a field
 * and a click target, an image preview, and retake and confirm buttons, each routed to its own
 * handler. The constructor needs a view tree that holds all four ids. unbind() undoes every field
 * assignment and every listener exactly once.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPre2PostReferencePreviewFragment_ViewBinding implements Unbinder {
  public MrtrPre2PostReferencePreviewFragment target;

  public View viewTakeMorePhoto;

  public View viewRetakePhoto;

  public View viewConfirmPhoto;

  public MrtrPre2PostReferencePreviewFragment_ViewBinding(
      final MrtrPre2PostReferencePreviewFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles. The view is cast to Button for btnTakeMorePhoto and the same
    // instance gets the listener, so a view of another type fails the cast with an exception
    // instead of being bound.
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
    // The quoted text only labels the error thrown when btn_retake_photo is missing; it does not
    // select the handler, which is the call below.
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
    MrtrPre2PostReferencePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled before the listeners are removed. Both steps touch only objects
    // captured at construction, so their relative order has no effect.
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
