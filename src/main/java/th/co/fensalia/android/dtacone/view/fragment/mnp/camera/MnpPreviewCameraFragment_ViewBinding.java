/*
 * Binds MnpPreviewCameraFragment's preview image and its accept and retry buttons from the source
 * view. Accept calls onClickConfirmPhoto and retry calls onClickRetryPhoto, each through a
 * debounced click listener. Each button is stored both on the fragment as a Button and in this
 * binder so that unbind can detach its listener. Unbind nulls the fragment's three fields, then
 * removes and drops both listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class MnpPreviewCameraFragment_ViewBinding implements Unbinder {
  public MnpPreviewCameraFragment target;

  public View photoOkView;

  public View retryView;

  public MnpPreviewCameraFragment_ViewBinding(final MnpPreviewCameraFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", AdjustableImageView.class);
    // The button is found as a View and then cast to Button, so a layout where btn_accept is
    // another widget type fails here with the field named in the message.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnPhotoOk' and method 'onClickConfirmPhoto'");
    target.btnPhotoOk = Utils.castView(view, R.id.btn_accept, "field 'btnPhotoOk'", Button.class);
    photoOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClickRetryPhoto'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetryPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MnpPreviewCameraFragment target = this.target;
    // Guards against a double unbind, and the local copy keeps the fragment reachable for clearing
    // after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.btnPhotoOk = null;
    target.btnRetry = null;

    photoOkView.setOnClickListener(null);
    photoOkView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
