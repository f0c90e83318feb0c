/*
 * Binds the multi-SIM prepaid form fragment's views and click handlers from an inflated layout,
 * and later undoes that binding. The constructor looks up four required views by resource id and
 * assigns them directly into the fragment's fields. It then finds the submit and root views and
 * attaches debounced click listeners, which pass the clicked view on to the fragment's
 * onClickSubmit and onClickRootView. The two clickable views are kept in this object so that
 * unbind can detach their listeners later.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton;
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class MrtrMultiSimPrepaidFormFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so any later unbind call sees the null and throws.
   */
  public MrtrMultiSimPrepaidFormFragment target;

  public View submitView;

  public View rootView;

  public MrtrMultiSimPrepaidFormFragment_ViewBinding(
      final MrtrMultiSimPrepaidFormFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", DtacTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_mrtr_multi_sim_prepaid_pager, "field 'viewPager'", WrapContentViewPager.class);
    target.btnSwitchMode = Utils.findRequiredViewAsType(source, R.id.btnSwitchMode, "field 'btnSwitchMode'", DtacFontButton.class);
    target.btnOpenSmartCard = Utils.findRequiredViewAsType(source, R.id.btnOpenSmartCard, "field 'btnOpenSmartCard'", FrameLayout.class);
    // If the view is missing or has the wrong type, findRequiredView throws with the quoted method
    // name in its message, so the layout ids and the fragment must stay in step.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClickRootView'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRootView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MrtrMultiSimPrepaidFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.btnSwitchMode = null;
    target.btnOpenSmartCard = null;

    submitView.setOnClickListener(null);
    submitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
