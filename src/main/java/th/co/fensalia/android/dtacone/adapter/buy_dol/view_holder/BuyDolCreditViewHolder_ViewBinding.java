/*
 * Finds seven widgets by id inside one item view and stores each in a field of a
 * BuyDolCreditViewHolder, then clears them again on request. All lookups happen in the
 * constructor, so the holder's fields are usable once the binding exists. After that, unbind may
 * run only once.
 */
package th.co.fensalia.android.dtacone.adapter.buy_dol.view_holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class BuyDolCreditViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. A null value here is what makes a second unbind
   * throw.
   */
  public BuyDolCreditViewHolder viewHolder;

  public BuyDolCreditViewHolder_ViewBinding(BuyDolCreditViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // A missing id, or a view of another class under that id, makes this lookup throw, with the
    // quoted field name in the message.
    viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewHolder.tvCreditNumber = Utils.findRequiredViewAsType(view, R.id.tv_credit_number, "field 'tvCreditNumber'", TextView.class);
    viewHolder.ivCardType = Utils.findRequiredViewAsType(view, R.id.iv_card_type, "field 'ivCardType'", AppCompatImageView.class);
    viewHolder.ivDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
    viewHolder.rdb = Utils.findRequiredViewAsType(view, R.id.rdb, "field 'rdb'", RadioButton.class);
    viewHolder.rdbGroup = Utils.findRequiredViewAsType(view, R.id.rdb_group, "field 'rdbGroup'", RadioGroup.class);
    viewHolder.creditCardView = Utils.findRequiredViewAsType(view, R.id.credit_cardview, "field 'creditCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    BuyDolCreditViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tvName = null;
    viewHolder.tvCreditNumber = null;
    viewHolder.ivCardType = null;
    viewHolder.ivDelete = null;
    viewHolder.rdb = null;
    viewHolder.rdbGroup = null;
    viewHolder.creditCardView = null;
  }
}
