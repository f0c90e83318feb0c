/*
 * Binds a MrtrMnpIdFormFragment's tab layout, pager and mode button to its fields and routes
 * clicks on the submit button to onClickSubmit. The submit view is held only in this binder, so
 * unbind can remove its listener after clearing the fragment's three fields. A missing or mistyped
 * view stops construction with IllegalStateException.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class MrtrMnpIdFormFragment_ViewBinding implements Unbinder {
  public MrtrMnpIdFormFragment target;

  public View submitView;

  public MrtrMnpIdFormFragment_ViewBinding(final MrtrMnpIdFormFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DtacTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentViewPager.class);
    // btnSwitchMode gets only a field here; this binder attaches no click handler to it.
    target.btnSwitchMode = Utils.findRequiredViewAsType(source, R.id.btnSwitchMode, "field 'btnSwitchMode'", DtacFontButton.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickSubmit receives the clicked view as a plain View, with no cast applied.
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MrtrMnpIdFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binder is spent; calling unbind again throws at the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.btnSwitchMode = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
