/*
 * Connects DtacOneTermsConditionDialog to its layout. It fills six view fields (the title, accept
 * check box, OK button, terms RecyclerView, scroll-down image and consent version text) and wires
 * three handlers. Check box changes go to onCheckBoxChange, OK clicks to onAccept and scroll-down
 * clicks to onScrollDown. unbind sets the fields to null, removes all three listeners and may run
 * only once.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class DtacOneTermsConditionDialog_ViewBinding implements Unbinder {
  public DtacOneTermsConditionDialog target;

  /**
   * Kept so unbind can remove the check box listener, which needs the CompoundButton cast and
   * setOnCheckedChangeListener rather than setOnClickListener.
   */
  public View viewChkAccept;

  public View viewBtnOk;

  public View viewIvScrollDown;

  @UiThread
  public DtacOneTermsConditionDialog_ViewBinding(final DtacOneTermsConditionDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the vChkAccept field and its listener. castView then throws
    // IllegalStateException naming the field if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.chk_accept, "field 'vChkAccept' and method 'onCheckBoxChange'");
    target.vChkAccept = Utils.castView(view, R.id.chk_accept, "field 'vChkAccept'", CheckBox.class);
    // The listener set next fires on every state change, checked or unchecked, including changes
    // made in code through setChecked. It passes no isChecked value to onCheckBoxChange and is not
    // debounced.
    viewChkAccept = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBoxChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'vBtnOk' and method 'onAccept'");
    target.vBtnOk = Utils.castView(view, R.id.btn_ok, "field 'vBtnOk'", Button.class);
    viewBtnOk = view;
    // Debounced, so a quick double tap on OK calls onAccept once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccept();
      }
    });
    // Bound as a plain field with no handler attached.
    target.rvTermCondition = Utils.findRequiredViewAsType(source, R.id.rv_term_condition, "field 'rvTermCondition'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_down, "field 'vIvScrollDown' and method 'onScrollDown'");
    target.vIvScrollDown = Utils.castView(view, R.id.iv_scroll_down, "field 'vIvScrollDown'", AppCompatImageView.class);
    viewIvScrollDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollDown();
      }
    });
    // The last required lookup; a layout without tv_consent_version makes the whole binding fail.
    target.tvConsentVersion = Utils.findRequiredViewAsType(source, R.id.tv_consent_version, "field 'tvConsentVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DtacOneTermsConditionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vChkAccept = null;
    target.vBtnOk = null;
    target.rvTermCondition = null;
    target.vIvScrollDown = null;
    target.tvConsentVersion = null;

    ((CompoundButton) viewChkAccept).setOnCheckedChangeListener(null);
    viewChkAccept = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewIvScrollDown.setOnClickListener(null);
    viewIvScrollDown = null;
  }
}
