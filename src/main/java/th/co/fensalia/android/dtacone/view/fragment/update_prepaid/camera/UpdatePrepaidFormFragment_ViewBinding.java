/*
 * Attaches a form fragment to its layout. Seven views go into the fragment's fields: helper and
 * phone labels, a tab strip with its pager, a mode-switch button and a smart-card frame. Three
 * clickable areas forward to the fragment's handlers: tapping the main layout hides the keyboard,
 * and two distinct confirm controls reach different methods. unbind clears the fields and
 * listeners in the same groups and must run once, after construction.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

public final class UpdatePrepaidFormFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidFormFragment target;

  public View confirmFormView;

  public View confirmView;

  public View mainLayoutView;

  public UpdatePrepaidFormFragment_ViewBinding(final UpdatePrepaidFormFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvHelperPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_helper_phone_number, "field 'tvHelperPhoneNumber'", TextView.class);
    // The tab strip and the pager are only looked up here, not linked to each other.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.select_id_type_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_select_id_type, "field 'viewPager'", WrapContentViewPager.class);
    target.btnSwitchMode = Utils.findRequiredViewAsType(source, R.id.btn_switch_mode, "field 'btnSwitchMode'", Button.class);
    target.btnOpenSmartCard = Utils.findRequiredViewAsType(source, R.id.btn_open_smart_card, "field 'btnOpenSmartCard'", FrameLayout.class);
    // The whole main layout is clickable, so a tap that lands outside the inputs reaches
    // onClickHideKeyboard.
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onClickHideKeyboard'");
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHideKeyboard();
      }
    });
    // btn_confirm_form and btn_confirm are separate ids with separate handlers, onClickConfirmForm
    // and onClickConfirm, so swapping the ids would swap the actions.
    view = Utils.findRequiredView(source, R.id.btn_confirm_form, "method 'onClickConfirmForm'");
    confirmFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirmForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelper = null;
    target.tvPhoneNumber = null;
    target.tvHelperPhoneNumber = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnSwitchMode = null;
    target.btnOpenSmartCard = null;

    // Each listener captures the fragment, so detaching it from its view drops that reference
    // before the field is cleared.
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    confirmFormView.setOnClickListener(null);
    confirmFormView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
