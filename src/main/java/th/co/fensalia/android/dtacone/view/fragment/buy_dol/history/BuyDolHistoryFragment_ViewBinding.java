/*
 * Fills a history fragment's two view fields from its inflated layout by looking up a
 * DtacRecyclerView and a SwipeRefreshLayout by id, and unbind later sets both fields back to null.
 */
package th.co.fensalia.android.dtacone.view.fragment.buy_dol.history;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

public final class BuyDolHistoryFragment_ViewBinding implements Unbinder {
  public BuyDolHistoryFragment target;

  public BuyDolHistoryFragment_ViewBinding(BuyDolHistoryFragment target, View source) {
    this.target = target;

    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", DtacRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyDolHistoryFragment target = this.target;
    // Because target is nulled on the first call, a second unbind call lands here and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHistory = null;
    target.swipeRefresh = null;
  }
}
