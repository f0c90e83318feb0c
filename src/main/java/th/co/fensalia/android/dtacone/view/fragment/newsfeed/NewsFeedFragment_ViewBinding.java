/*
 * Connects a NewsFeedFragment to three views found in its inflated layout (a recycler, a
 * swipe-refresh container and a text view) and later disconnects them. The constructor fills the
 * fragment's fields, and unbind must run once, after which the fragment holds no view references.
 */
package th.co.fensalia.android.dtacone.view.fragment.newsfeed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class NewsFeedFragment_ViewBinding implements Unbinder {
  public NewsFeedFragment target;

  public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
    this.target = target;

    target.rvNewsFeedRecycler = Utils.findRequiredViewAsType(source, R.id.rvNewsFeedRecycler, "field 'rvNewsFeedRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoMoreNewsFeed = Utils.findRequiredViewAsType(source, R.id.tvNoMoreNewsFeed, "field 'tvNoMoreNewsFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFeedFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsFeedRecycler = null;
    target.swipeRefreshLayout = null;
    target.tvNoMoreNewsFeed = null;
  }
}
