/*
 * Binds the RecyclerView with id recycler_view_package into PostpaidPackageListFragment and clears
 * it on unbind, which may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidPackageListFragment_ViewBinding implements Unbinder {
  public PostpaidPackageListFragment target;

  public PostpaidPackageListFragment_ViewBinding(PostpaidPackageListFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerViewPackage = Utils.findRequiredViewAsType(source, R.id.recycler_view_package, "field 'recyclerViewPackage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostpaidPackageListFragment target = this.target;
    // A second unbind fails here, as the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPackage = null;
  }
}
