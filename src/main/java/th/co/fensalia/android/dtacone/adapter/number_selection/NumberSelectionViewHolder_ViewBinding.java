/*
 * Binds ten widgets of a NumberSelectionViewHolder from one item view: six TextViews, one CardView
 * and three rating bars, each under its own id. The constructor fills every field up front. Unbind
 * reverses this exactly once, nulling the same ten fields in the same order.
 */
package th.co.fensalia.android.dtacone.adapter.number_selection;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class NumberSelectionViewHolder_ViewBinding implements Unbinder {
  public NumberSelectionViewHolder viewHolder;

  public NumberSelectionViewHolder_ViewBinding(NumberSelectionViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // The id tv_phone_number is also read by the history row binding. Sharing it causes no clash,
    // because each lookup searches only within the item view it is given.
    viewHolder.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    viewHolder.tvStrength = Utils.findRequiredViewAsType(view, R.id.tv_strength, "field 'tvStrength'", TextView.class);
    viewHolder.tvSummation = Utils.findRequiredViewAsType(view, R.id.tv_summation, "field 'tvSummation'", TextView.class);
    viewHolder.tvWork = Utils.findRequiredViewAsType(view, R.id.tv_work, "field 'tvWork'", TextView.class);
    viewHolder.tvLucky = Utils.findRequiredViewAsType(view, R.id.tv_lucky, "field 'tvLucky'", TextView.class);
    viewHolder.tvLove = Utils.findRequiredViewAsType(view, R.id.tv_love, "field 'tvLove'", TextView.class);
    viewHolder.cardViewNumberSelection = Utils.findRequiredViewAsType(view, R.id.cardview_number_selection, "field 'cardViewNumberSelection'", CardView.class);
    // The three rating bars are typed as AppCompatRatingBar, so the layout must use that class or
    // a subclass under these ids, or the lookup throws.
    viewHolder.ratingBarWork = Utils.findRequiredViewAsType(view, R.id.ratingBar_work, "field 'ratingBarWork'", AppCompatRatingBar.class);
    viewHolder.ratingBarLucky = Utils.findRequiredViewAsType(view, R.id.ratingBar_lucky, "field 'ratingBarLucky'", AppCompatRatingBar.class);
    viewHolder.ratingBarLove = Utils.findRequiredViewAsType(view, R.id.ratingBar_love, "field 'ratingBarLove'", AppCompatRatingBar.class);
  }

  @Override
  public void unbind() {
    NumberSelectionViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Detaching first makes any second call fail at the check above instead of clearing the fields
    // again.
    this.viewHolder = null;

    viewHolder.tvPhoneNumber = null;
    viewHolder.tvStrength = null;
    viewHolder.tvSummation = null;
    viewHolder.tvWork = null;
    viewHolder.tvLucky = null;
    viewHolder.tvLove = null;
    viewHolder.cardViewNumberSelection = null;
    viewHolder.ratingBarWork = null;
    viewHolder.ratingBarLucky = null;
    viewHolder.ratingBarLove = null;
  }
}
