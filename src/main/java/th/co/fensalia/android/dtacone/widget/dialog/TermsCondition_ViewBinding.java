/*
 * Binds a TermsCondition to its layout: the constructor fills the dialog's terms text view and
 * NestedScrollView fields and sends debounced OK taps to onOk. unbind reverses this once, nulling
 * both fields and removing the OK listener so the button no longer holds the dialog.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class TermsCondition_ViewBinding implements Unbinder {
  public TermsCondition target;

  public View okButton;

  public TermsCondition_ViewBinding(final TermsCondition target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an IllegalStateException here that names the
    // field.
    target.tvTermsCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsCondition, "field 'tvTermsCondition'", TextView.class);
    target.scrollView       = Utils.findRequiredViewAsType(source, R.id.scrollView,       "field 'scrollView'",       NestedScrollView.class);
    okButton = Utils.findRequiredView(source, R.id.btnOK, "method 'onOk'");
    okButton.setOnClickListener(new DebouncingOnClickListener()       {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
  }

  @Override
  public void unbind() {
    TermsCondition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermsCondition = null;
    target.scrollView       = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
