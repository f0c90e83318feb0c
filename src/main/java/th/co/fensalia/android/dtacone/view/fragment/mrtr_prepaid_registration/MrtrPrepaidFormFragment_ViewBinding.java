/*
 * Binds the prepaid form fragment. The tab layout, the pager and the phone number text are stored
 * in the fragment, and the submit button and the root view are wired to click handlers that
 * receive the clicked view. The constructor expects all five ids in source and throws at the first
 * one that is missing. unbind() may run once and clears everything the constructor set.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class MrtrPrepaidFormFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidFormFragment target;

  public View viewSubmit;

  public View viewRoot;

  public MrtrPrepaidFormFragment_ViewBinding(final MrtrPrepaidFormFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DtacTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentViewPager.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", DtacFontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    viewSubmit = view;
    // The clicked view v is passed through; here it is always the btn_submit view, because only
    // that view has this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
    // The root view is itself made clickable by this binding; taps on it go to onClickRootView(v)
    // and are debounced like the submit button.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClickRootView'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRootView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPrepaidFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvPhoneNumber = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
