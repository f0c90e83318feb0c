/*
 * Holds the toolbar, toolbar title, coordinator and recycler view of a business-type dialog. The
 * constructor copies each one from the given root view into the dialog's fields. unbind drops the
 * dialog reference first and then nulls those four fields, and it may be called only once.
 */
package th.co.fensalia.android.dtacone.widget.dialog.online_register;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class BusinessTypeDialog_ViewBinding implements Unbinder {
  public BusinessTypeDialog target;

  public BusinessTypeDialog_ViewBinding(BusinessTypeDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'recyclerViewContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields is what makes the null check above fire on any later
    // call.
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.coordinator = null;
    target.recyclerViewContent = null;
  }
}
