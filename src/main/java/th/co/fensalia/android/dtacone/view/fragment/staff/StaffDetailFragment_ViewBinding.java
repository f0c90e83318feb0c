/*
 * Binds the staff detail layout's views into a StaffDetailFragment and routes four clicks to its
 * handlers, then undoes both on unbind. The constructor fills ten view fields on the fragment. It
 * keeps its own references to the four clickable views, since the fragment has no fields for them
 * and unbind needs them to detach the listeners. Each listener captures the fragment, so these
 * views keep a path to it until unbind clears them. A second unbind call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.staff;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class StaffDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind call is detected.
   */
  public StaffDetailFragment target;

  public View disableView;

  public View manageCapacityView;

  public View clearMoneyView;

  public View editNameView;

  /**
   * Every lookup is required: a missing id or a view of another type throws at bind time, with the
   * quoted field or method name in the message, rather than leaving a null field.
   */
  public StaffDetailFragment_ViewBinding(final StaffDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.textView_staffName, "field 'tvStaffName'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.textView_createdDate, "field 'tvCreatedDate'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.textView_credit, "field 'tvCredit'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.textView_sold, "field 'tvSold'", TextView.class);
    target.tvNetSold = Utils.findRequiredViewAsType(source, R.id.textView_netSold, "field 'tvNetSold'", TextView.class);
    target.tvTopup = Utils.findRequiredViewAsType(source, R.id.textView_topup, "field 'tvTopup'", TextView.class);
    target.tvStv = Utils.findRequiredViewAsType(source, R.id.textView_stv, "field 'tvStv'", TextView.class);
    target.tvRectify = Utils.findRequiredViewAsType(source, R.id.textView_rectify, "field 'tvRectify'", TextView.class);
    target.layoutPermissionBox = Utils.findRequiredViewAsType(source, R.id.layout_permissionBox, "field 'layoutPermissionBox'", GridLayout.class);
    target.tvManagePermission = Utils.findRequiredViewAsType(source, R.id.textView_managePermission, "field 'tvManagePermission'", TextView.class);
    // The disable button has no field on the fragment. It is looked up only to attach the handler,
    // and it is saved in disableView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.button_disable, "method 'onClickDisable'");
    disableView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a quick double tap calls onClickDisable once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDisable(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_manageCapacity, "method 'onClickManageCapacity'");
    manageCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickManageCapacity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_clearMoney, "method 'onClickClearMoney'");
    clearMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearMoney(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_editName, "method 'onClickEditName'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditName(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before clearing anything, so a second call hits
   * the guard and throws instead of running again.
   */
  @Override
  public void unbind() {
    StaffDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStaffName = null;
    target.tvCreatedDate = null;
    target.tvCredit = null;
    target.tvSold = null;
    target.tvNetSold = null;
    target.tvTopup = null;
    target.tvStv = null;
    target.tvRectify = null;
    target.layoutPermissionBox = null;
    target.tvManagePermission = null;

    // Removing each listener drops the anonymous handler and, with it, the handler's captured
    // reference to the fragment.
    disableView.setOnClickListener(null);
    disableView = null;
    manageCapacityView.setOnClickListener(null);
    manageCapacityView = null;
    clearMoneyView.setOnClickListener(null);
    clearMoneyView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
  }
}
