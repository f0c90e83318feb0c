package th.co.fensalia.android.dtacone.view.fragment.activate_dol;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 1 view of DolSimRListFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class DolSimRListFragment_ViewBinding implements Unbinder {
  private DolSimRListFragment target;

  public DolSimRListFragment_ViewBinding(final DolSimRListFragment target, View source) {
    this.target = target;
    target.recyclerViewSimList = Utils.findRequiredViewAsType(source, R.id.recycler_view_sim_list, "field 'recyclerViewSimList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DolSimRListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerViewSimList = null;
  }
}
