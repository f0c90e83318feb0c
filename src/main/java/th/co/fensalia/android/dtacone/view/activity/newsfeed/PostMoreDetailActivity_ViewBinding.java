/*
 * Binds the news feed detail views into PostMoreDetailActivity's fields and wires the banner image
 * and the link box to its click handlers. Plain fields come from findRequiredViewAsType. For each
 * of the two clickable views, a single findRequiredView lookup gives both the field, through
 * castView, which checks the type, and the view that gets the listener. A missing id or wrong type
 * throws during construction. unbind may run only once; it nulls all nine fields and detaches both
 * listeners.
 */
package th.co.fensalia.android.dtacone.view.activity.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class PostMoreDetailActivity_ViewBinding implements Unbinder {
  public PostMoreDetailActivity target;

  public View view2131362923;

  public View view2131363262;

  public PostMoreDetailActivity_ViewBinding(final PostMoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvFullContent = Utils.findRequiredViewAsType(source, R.id.tv_full_content, "field 'tvFullContent'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbarTitle'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClickImageView'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The view is kept in this field so that unbind can remove its listener.
    view2131362923 = view;
    // The listener is debounced, so a fast double tap on the banner opens the image screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageView();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_box, "field 'linkBox' and method 'onClickOpenWebView'");
    target.linkBox = Utils.castView(view, R.id.link_box, "field 'linkBox'", LinearLayout.class);
    view2131363262 = view;
    // Taps on the link box go to onClickOpenWebView, which ignores them when contentUrl is null or
    // empty.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenWebView();
      }
    });
  }

  @Override
  public void unbind() {
    PostMoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullContent = null;
    target.ivProfile = null;
    target.tvDateTime = null;
    target.tvUsername = null;
    target.tvLink = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivBanner = null;
    target.linkBox = null;

    // Each anonymous listener captures the activity, so leaving a listener in place would keep the
    // activity referenced from its view.
    view2131362923.setOnClickListener(null);
    view2131362923 = null;
    view2131363262.setOnClickListener(null);
    view2131363262 = null;
  }
}
