/*
 * Binds an InactiveOwnerListFragment to its layout by assigning the owner count text, the user
 * list and the swipe refresh container into the fragment. No click listeners are installed, so
 * unbind only clears those three fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.inactive_owner;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class InactiveOwnerListFragment_ViewBinding implements Unbinder {
  public InactiveOwnerListFragment target;

  public InactiveOwnerListFragment_ViewBinding(InactiveOwnerListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is of
    // a different class.
    target.tvOwnerCount = Utils.findRequiredViewAsType(source, R.id.tv_owner_count, "field 'tvOwnerCount'", TextView.class);
    target.recyclerViewUserList = Utils.findRequiredViewAsType(source, R.id.recycler_view_user_list, "field 'recyclerViewUserList'", DtacRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InactiveOwnerListFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwnerCount = null;
    target.recyclerViewUserList = null;
    target.swipeRefresh = null;
  }
}
