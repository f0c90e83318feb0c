/*
 * Holds the view references for an address dialog with two content areas, each made of a frame
 * layout and its own recycler view, plus the toolbar, its title and a coordinator. The constructor
 * fills all seven dialog fields from the given root view. unbind sets them back to null once,
 * releasing both the dialog and its views from this object.
 */
package th.co.fensalia.android.dtacone.widget.dialog.online_register;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class OnlineRegisterAddressDialog_ViewBinding implements Unbinder {
  public OnlineRegisterAddressDialog target;

  /**
   * source must be the inflated root that contains every id below. The first missing or mistyped
   * view throws, and the fields assigned before it stay set on the target.
   */
  public OnlineRegisterAddressDialog_ViewBinding(OnlineRegisterAddressDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    target.contentLayoutSecond = Utils.findRequiredViewAsType(source, R.id.content_layout_second, "field 'contentLayoutSecond'", FrameLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.recyclerViewContentSecond = Utils.findRequiredViewAsType(source, R.id.recycler_view_content_second, "field 'recyclerViewContentSecond'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineRegisterAddressDialog target = this.target;
    // Unbinding twice throws here, because the previous call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.coordinator = null;
    target.contentLayout = null;
    target.contentLayoutSecond = null;
    target.recyclerViewContent = null;
    target.recyclerViewContentSecond = null;
  }
}
