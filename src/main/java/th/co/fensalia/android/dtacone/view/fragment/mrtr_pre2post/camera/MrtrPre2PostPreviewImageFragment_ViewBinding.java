/*
 * Connects the photo preview fragment to its layout. The image preview is stored in the fragment,
 * and the confirm and retake buttons are wired to its two click handlers through debouncing
 * listeners. unbind() nulls the field and detaches both listeners; a second call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPre2PostPreviewImageFragment_ViewBinding implements Unbinder {
  public MrtrPre2PostPreviewImageFragment target;

  public View viewConfirmPhoto;

  public View viewRetakePhoto;

  public MrtrPre2PostPreviewImageFragment_ViewBinding(
      final MrtrPre2PostPreviewImageFragment target, View source) {
    this.target = target;

    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", AdjustableImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_photo, "method 'onClickConfirmPhoto'");
    viewConfirmPhoto = view;
    // Taps that arrive before the main thread re-enables clicks are dropped, so a quick double tap
    // does not call onClickConfirmPhoto() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retake_photo, "method 'onClickRetakePhoto'");
    viewRetakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPre2PostPreviewImageFragment target = this.target;
    // Copying target into a local first lets the method clear this.target before it nulls the
    // fields, so any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;

    viewConfirmPhoto.setOnClickListener(null);
    viewConfirmPhoto = null;
    viewRetakePhoto.setOnClickListener(null);
    viewRetakePhoto = null;
  }
}
