/*
 * Binds a SimRListViewHolder's text view and card view from its item view by id and type, and
 * clears those fields again on unbind.
 */
package th.co.fensalia.android.dtacone.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class SimRListAdapter$SimRListViewHolder_ViewBinding implements Unbinder {
  public SimRListAdapter.SimRListViewHolder target;

  public SimRListAdapter$SimRListViewHolder_ViewBinding(SimRListAdapter.SimRListViewHolder target,
      View source) {
    this.target = target;

    target.tvSimR = Utils.findRequiredViewAsType(source, R.id.tv_sim_r, "field 'tvSimR'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SimRListAdapter.SimRListViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimR = null;
    target.cardView = null;
  }
}
