/*
 * Binds the terms text view of a TermsConditionViewHolder by id and type, and on unbind clears it,
 * throwing if the bindings were already cleared.
 */
package th.co.fensalia.android.dtacone.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class TermsConditionAdapter$TermsConditionViewHolder_ViewBinding implements Unbinder {
  public TermsConditionAdapter.TermsConditionViewHolder target;

  public TermsConditionAdapter$TermsConditionViewHolder_ViewBinding(TermsConditionAdapter.TermsConditionViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks a TextView with this id, naming the field in the message.
    target.tvTermsCondition = Utils.findRequiredViewAsType(source, R.id.tv_terms_condition, "field 'tvTermsCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    TermsConditionAdapter.TermsConditionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermsCondition = null;
  }
}
