/*
 * Fills five view fields of a BuyDolHistoryViewHolder from one item view and later nulls them. The
 * constructor binds everything eagerly. Unbind detaches the holder first and then clears its
 * fields, so the holder stops referring to the row's views.
 */
package th.co.fensalia.android.dtacone.adapter.buy_dol.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class BuyDolHistoryViewHolder_ViewBinding implements Unbinder {
  public BuyDolHistoryViewHolder viewHolder;

  public BuyDolHistoryViewHolder_ViewBinding(BuyDolHistoryViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    viewHolder.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    viewHolder.tvDisplayDateTime = Utils.findRequiredViewAsType(view, R.id.tv_display_date_time, "field 'tvDisplayDateTime'", TextView.class);
    // ivStatus is requested as a plain ImageView, so any ImageView subclass placed under iv_status
    // also satisfies the lookup.
    viewHolder.ivStatus = Utils.findRequiredViewAsType(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    viewHolder.buyDolHistoryCardview = Utils.findRequiredViewAsType(view, R.id.buy_dol_history_cardview, "field 'buyDolHistoryCardview'", CardView.class);
  }

  @Override
  public void unbind() {
    BuyDolHistoryViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing the fields means any later unbind hits the check above
    // and throws.
    this.viewHolder = null;

    viewHolder.tvPrice = null;
    viewHolder.tvPhoneNumber = null;
    viewHolder.tvDisplayDateTime = null;
    viewHolder.ivStatus = null;
    viewHolder.buyDolHistoryCardview = null;
  }
}
