/*
 * Binds the phone-number text, the date text and the card of an OwnerListViewHolder from its item
 * view. Unbind undoes this and may be called only once.
 */
package th.co.fensalia.android.dtacone.adapter.inactive_user.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class OwnerListViewHolder_ViewBinding implements Unbinder {
  public OwnerListViewHolder viewHolder;

  public OwnerListViewHolder_ViewBinding(OwnerListViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.tvOwnerPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_owner_phone_number, "field 'tvOwnerPhoneNumber'", TextView.class);
    // The id string tv_owner_registed_date must match the layout's id exactly, or this lookup
    // throws and the constructor stops before cardView is bound.
    viewHolder.tvOwnerRegistedDate = Utils.findRequiredViewAsType(view, R.id.tv_owner_registed_date, "field 'tvOwnerRegistedDate'", TextView.class);
    // cardView is looked up under R.id.cv_owner, which the bound view must define as a
    // CardView.
    viewHolder.cardView = Utils.findRequiredViewAsType(view, R.id.cv_owner, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    OwnerListViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first turns a repeated unbind into an IllegalStateException rather
    // than a second pass over the fields.
    this.viewHolder = null;

    viewHolder.tvOwnerPhoneNumber = null;
    viewHolder.tvOwnerRegistedDate = null;
    viewHolder.cardView = null;
  }
}
