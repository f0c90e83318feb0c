/*
 * Binds four views from a dialog fragment's layout onto the fragment's fields, and clears them
 * again later. The constructor looks up each view by id in the given root and assigns it to the
 * target, and throws if a view is missing or has the wrong type. Call unbind at most once; it sets
 * the fragment's view fields back to null.
 */
package th.co.fensalia.android.dtacone.widget.dialog.changeMainPack;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MainPackDialogFragment_ViewBinding implements Unbinder {
  public MainPackDialogFragment target;

  public MainPackDialogFragment_ViewBinding(MainPackDialogFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'recyclerViewContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainPackDialogFragment target = this.target;
    // A second unbind call fails here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.coordinator = null;
    target.recyclerViewContent = null;
  }
}
