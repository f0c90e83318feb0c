/*
 * Binds an image slide's views into the fragment. Tapping the image calls `openFullImage`, and the
 * delete icon calls `onClickDeleteImage`. The watermark text and the delete container become
 * fields only. `unbind` nulls those fields and detaches both listeners, and it throws if called
 * twice.
 */
package th.co.fensalia.android.dtacone.view.fragment.slide_image;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class SlideImageFragment_ViewBinding implements Unbinder {
  public SlideImageFragment target;

  /**
   * Kept for `unbind`, because the delete icon has no fragment field and the image's field is
   * nulled first.
   */
  public View imageView;

  public View deleteImageView;

  public SlideImageFragment_ViewBinding(final SlideImageFragment target, View source) {
    this.target = target;

    View view;
    // The same view becomes the `ivImage` field and the target for `openFullImage`.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'openFullImage'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFullImage();
      }
    });
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
    // `deleteBox` holds the delete container, separately from the delete icon inside it that gets
    // the listener.
    target.deleteBox = Utils.findRequiredViewAsType(source, R.id.layout_delete_container, "field 'deleteBox'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_image, "method 'onClickDeleteImage'");
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteImage();
      }
    });
  }

  @Override
  public void unbind() {
    SlideImageFragment target = this.target;
    // A repeated `unbind` throws here, since `target` was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvWatermark = null;
    target.deleteBox = null;

    // Detaching the listeners drops the fragment reference the anonymous classes hold.
    imageView.setOnClickListener(null);
    imageView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
  }
}
