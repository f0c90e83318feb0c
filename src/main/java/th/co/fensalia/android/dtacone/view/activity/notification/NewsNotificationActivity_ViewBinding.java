/*
 * Copies the news-notification screen's views into the public fields of a
 * NewsNotificationActivity, and later clears them. The constructor looks up eleven views by id
 * under the given root and casts each one to its declared type. unbind sets the same eleven fields
 * to null and drops the activity reference. The constructor must run before the activity reads any
 * of these fields, and each binding can be unbound only once.
 */
package th.co.fensalia.android.dtacone.view.activity.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

import uk.co.senab.photoview.PhotoView;

public final class NewsNotificationActivity_ViewBinding implements Unbinder {
  public NewsNotificationActivity target;

  public NewsNotificationActivity_ViewBinding(NewsNotificationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tvCreatedBy, "field 'tvCreatedBy'", TextView.class);
    // The field name and the id differ here: linkBox receives the view whose id is llLink.
    target.linkBox = Utils.findRequiredViewAsType(source, R.id.llLink, "field 'linkBox'", LinearLayout.class);
    target.ivNewsFeedImageProfile = Utils.findRequiredViewAsType(source, R.id.ivNewsFeedImageProfile, "field 'ivNewsFeedImageProfile'", ImageView.class);
    target.tvNewsFeedTime = Utils.findRequiredViewAsType(source, R.id.tvNewsFeedTime, "field 'tvNewsFeedTime'", TextView.class);
    target.tvNewsFeedContent = Utils.findRequiredViewAsType(source, R.id.tvNewsFeedContent, "field 'tvNewsFeedContent'", TextView.class);
    // The banner must be a PhotoView. A plain ImageView under ivNewsFeedBanner fails the cast, and
    // the error names field 'ivNewsFeedBanner'.
    target.ivNewsFeedBanner = Utils.findRequiredViewAsType(source, R.id.ivNewsFeedBanner, "field 'ivNewsFeedBanner'", PhotoView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", DtacSwipeRefresh.class);
    target.cvNewsFeed = Utils.findRequiredViewAsType(source, R.id.cvNewsFeed, "field 'cvNewsFeed'", CardView.class);
  }

  @Override
  public void unbind() {
    NewsNotificationActivity target = this.target;
    // On a second call target is already null, so unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbar = null;
    target.tvUrl = null;
    target.tvCreatedBy = null;
    target.linkBox = null;
    target.ivNewsFeedImageProfile = null;
    target.tvNewsFeedTime = null;
    target.tvNewsFeedContent = null;
    target.ivNewsFeedBanner = null;
    target.swipeContainer = null;
    target.cvNewsFeed = null;
  }
}
