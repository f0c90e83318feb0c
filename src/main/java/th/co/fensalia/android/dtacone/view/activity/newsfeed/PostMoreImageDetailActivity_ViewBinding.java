/*
 * Binds the banner, the content text and the close button into PostMoreImageDetailActivity and
 * sends taps on the close button to onCloseMoreImage. One findRequiredView lookup serves both the
 * ivClose field and the listener. unbind may run only once; it clears the three fields and removes
 * the close button's listener.
 */
package th.co.fensalia.android.dtacone.view.activity.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostMoreImageDetailActivity_ViewBinding implements Unbinder {
  public PostMoreImageDetailActivity target;

  public View view2131362875;

  public PostMoreImageDetailActivity_ViewBinding(final PostMoreImageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.tvNewsFeedContentDetail = Utils.findRequiredViewAsType(source, R.id.tvNewsFeedContentDetail, "field 'tvNewsFeedContentDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseMoreImage'");
    // castView throws unless the view with this id is an AppCompatImageView.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    view2131362875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view, which is the close button itself, into the ImageView
        // parameter that onCloseMoreImage expects, and throws if it is of some other type.
        target.onCloseMoreImage(Utils.<ImageView>castParam(p0, "doClick", 0, "onCloseMoreImage", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    PostMoreImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.tvNewsFeedContentDetail = null;
    target.ivClose = null;

    // The listener is removed because it captures the activity through target.
    view2131362875.setOnClickListener(null);
    view2131362875 = null;
  }
}
