/*
 * Fills the pager, tab and text fields of PrepaidFormRegistrationFragment from the inflated root
 * and connects cancel, root-layout and submit taps to its methods. Every lookup is required, so a
 * layout missing any of the seven ids fails in the constructor. unbind() nulls the fragment's
 * fields and the listeners in one pass and may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

/**
 * Binds the 4 views and 3 click handlers of PrepaidFormRegistrationFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidFormRegistrationFragment_ViewBinding implements Unbinder {
  private PrepaidFormRegistrationFragment target;
  private View viewPrepaidcancel;
  private View viewLayoutroot;
  private View viewPrepaidsubmit;

  public PrepaidFormRegistrationFragment_ViewBinding(final PrepaidFormRegistrationFragment target, View source) {
    this.target = target;
    View view;
    // The view must be a WrapContentViewPager, and the tab layout below a DtacTabLayout; a
    // different class throws here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.prepaidViewpager, "field 'viewPager'", WrapContentViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.prepaidTabLayout, "field 'tabLayout'", DtacTabLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.prepaidTvCardType, "field 'tvCardType'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.prepaidTvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prepaidCancel, "method 'onClickCancel'");
    viewPrepaidcancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // The root layout's handler is the only one here that receives the clicked view, passed on as
    // p0.
    view = Utils.findRequiredView(source, R.id.layoutRoot, "method 'onClickRootView'");
    viewLayoutroot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRootView(p0);
      }
    });
    // Submit is debounced with the others, so a tap on submit right after cancel, before the main
    // thread's next pass, is dropped.
    view = Utils.findRequiredView(source, R.id.prepaidSubmit, "method 'onClickSubmit'");
    viewPrepaidsubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidFormRegistrationFragment target = this.target;
    // Reading the field into a local first lets the fragment's fields be cleared after this.target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After this the fragment's view fields are null, so its code must not use them once the
    // binding is undone.
    target.viewPager = null;
    target.tabLayout = null;
    target.tvCardType = null;
    target.tvPhoneNumber = null;
    viewPrepaidcancel.setOnClickListener(null);
    viewPrepaidcancel = null;
    viewLayoutroot.setOnClickListener(null);
    viewLayoutroot = null;
    viewPrepaidsubmit.setOnClickListener(null);
    viewPrepaidsubmit = null;
  }
}
