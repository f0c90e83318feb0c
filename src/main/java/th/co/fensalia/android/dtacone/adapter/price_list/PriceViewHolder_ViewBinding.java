/*
 * Attaches a price row's radio button and radio group to the holder's fields, and unbind nulls
 * both after checking that the binding is still live.
 */
package th.co.fensalia.android.dtacone.adapter.price_list;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton;

public final class PriceViewHolder_ViewBinding implements Unbinder {
  public PriceViewHolder target;

  public PriceViewHolder_ViewBinding(PriceViewHolder target, View source) {
    this.target = target;

    // The button and the group are looked up separately by their own ids under source, and each
    // lookup must match its stated class or it throws.
    target.rdbEpinPrice = Utils.findRequiredViewAsType(source, R.id.rdbEpinPrice, "field 'rdbEpinPrice'", DtacRadioButton.class);
    target.rdbGroupPrice = Utils.findRequiredViewAsType(source, R.id.rdbGroupPrice, "field 'rdbGroupPrice'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbEpinPrice = null;
    target.rdbGroupPrice = null;
  }
}
