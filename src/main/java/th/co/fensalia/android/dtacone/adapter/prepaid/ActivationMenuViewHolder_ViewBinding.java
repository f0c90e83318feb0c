/*
 * Binds the menu Button of an activation row to its holder, and unbind drops that reference and
 * works only once per binding.
 */
package th.co.fensalia.android.dtacone.adapter.prepaid;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class ActivationMenuViewHolder_ViewBinding implements Unbinder {
  public ActivationMenuViewHolder target;

  public ActivationMenuViewHolder_ViewBinding(ActivationMenuViewHolder target, View source) {
    this.target = target;

    // Throws if btn_menu is absent under source or is not a Button, so the holder cannot end up
    // with a null or wrongly typed field.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", Button.class);
  }

  @Override
  public void unbind() {
    ActivationMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
  }
}
