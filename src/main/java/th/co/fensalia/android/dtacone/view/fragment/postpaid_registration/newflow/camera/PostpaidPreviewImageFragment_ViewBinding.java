/*
 * Connects an image-preview fragment to its layout. The constructor fills the fragment's preview
 * image and add-photo container fields. It sends clicks on the confirm button to
 * onClickConfirmPhoto and clicks on the retake button to onClickRetakePhoto. Each listener
 * captures the fragment, so unbind removes the listeners and nulls the stored views as well as the
 * fragment's fields, which breaks the link from view to fragment; a second unbind throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidPreviewImageFragment_ViewBinding implements Unbinder {
  public PostpaidPreviewImageFragment target;

  public View viewConfirmPhoto;

  public View viewRetakePhoto;

  public PostpaidPreviewImageFragment_ViewBinding(final PostpaidPreviewImageFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", AdjustableImageView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.addPhoto, "field 'addPhoto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmPhoto, "method 'onClickConfirmPhoto'");
    viewConfirmPhoto = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.retakePhoto, "method 'onClickRetakePhoto'");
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
    PostpaidPreviewImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.addPhoto = null;

    // These reads assume the constructor finished, since the constructor is what assigns both
    // click views.
    viewConfirmPhoto.setOnClickListener(null);
    viewConfirmPhoto = null;
    viewRetakePhoto.setOnClickListener(null);
    viewRetakePhoto = null;
  }
}
