package th.co.fensalia.android.dtacone.adapter.postpaid_package;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the one text view of a PackageGroupViewHolder.
 */
public final class PackageGroupViewHolder_ViewBinding implements Unbinder {
  public PackageGroupViewHolder viewHolder;

  public PackageGroupViewHolder_ViewBinding(PackageGroupViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // tvGroup is filled from the view with id tv_group, so that id must exist in the bound view as a
    // TextView.
    viewHolder.tvGroup = Utils.findRequiredViewAsType(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageGroupViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing first makes any repeat unbind() throw.
    this.viewHolder = null;

    viewHolder.tvGroup = null;
  }
}
