/*
 * Binds the sub-menu screen's list, toolbar and toolbar title into a SubOtherMenuActivity. unbind
 * clears those fields and the held activity reference, so the views are no longer reachable
 * through either object.
 */
package th.co.fensalia.android.dtacone.view.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class SubOtherMenuActivity_ViewBinding implements Unbinder {
  public SubOtherMenuActivity target;

  /**
   * All three views are required. If subMenuList, toolbar or tv_toolbar_title is absent or of another
   * type, binding fails and names the field.
   */
  public SubOtherMenuActivity_ViewBinding(SubOtherMenuActivity target, View source) {
    this.target = target;

    target.subMenuList = Utils.findRequiredViewAsType(source, R.id.subMenuList, "field 'subMenuList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is tvToolbar, but the id it is looked up by is tv_toolbar_title.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    SubOtherMenuActivity target = this.target;
    // unbind works once only: the first call nulls target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMenuList = null;
    target.toolbar = null;
    target.tvToolbar = null;
  }
}
