/*
 * Binds StaffListFragment's swipe refresh layout, recycler and count text into its fields, and
 * routes taps on the add-staff control to onClickAddNewStaff. unbind reverses both and may run
 * only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.staff;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

public class StaffListFragment_ViewBinding implements Unbinder {
  public StaffListFragment target;

  /**
   * Kept only so unbind can remove the listener, since the fragment has no field for this view.
   */
  public View addNewStaffView;

  public StaffListFragment_ViewBinding(final StaffListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.customSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.customSwipeRefresh, "field 'customSwipeRefresh'", DtacSwipeRefresh.class);
    target.rvStaffListRecycler = Utils.findRequiredViewAsType(source, R.id.staff_list_recycler, "field 'rvStaffListRecycler'", RecyclerView.class);
    target.tvStaffAmount = Utils.findRequiredViewAsType(source, R.id.textView_staffAmount, "field 'tvStaffAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_new_staff, "method 'onClickAddNewStaff'");
    addNewStaffView = view;
    // Debouncing drops a repeat tap before the first is handled, so one quick double tap calls
    // onClickAddNewStaff once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddNewStaff();
      }
    });
  }

  /**
   * Throws if already unbound. Otherwise it clears the fragment's three fields, then detaches the
   * add-staff listener, which holds the fragment.
   */
  @Override
  public void unbind() {
    StaffListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customSwipeRefresh = null;
    target.rvStaffListRecycler = null;
    target.tvStaffAmount = null;

    addNewStaffView.setOnClickListener(null);
    addNewStaffView = null;
  }
}
