/*
 * Binds the single text view of a PackageSetEmptyViewHolder from its item view and clears it again
 * in unbind.
 */
package th.co.fensalia.android.dtacone.adapter.package_set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

public final class PackageSetEmptyViewHolder_ViewBinding implements Unbinder {
  public PackageSetEmptyViewHolder viewHolder;

  public PackageSetEmptyViewHolder_ViewBinding(PackageSetEmptyViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // Throws if tv_empty_package_info is absent or not a TextView, with the quoted field name in
    // the message.
    viewHolder.tvEmptyPackageInfo = Utils.findRequiredViewAsType(view, R.id.tv_empty_package_info, "field 'tvEmptyPackageInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageSetEmptyViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // A second unbind fails at the null check above because of this line.
    this.viewHolder = null;

    viewHolder.tvEmptyPackageInfo = null;
  }
}
