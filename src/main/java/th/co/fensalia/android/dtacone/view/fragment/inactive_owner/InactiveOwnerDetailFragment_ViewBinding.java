/*
 * Binds an InactiveOwnerDetailFragment to its layout, filling five display views and the delete
 * button into the fragment's fields. btn_delete is fetched once, cast to Button for the field, and
 * given a debounced listener that forwards to onClickDeleteOwner. unbind, which is allowed only
 * once, nulls every assigned field and detaches that listener.
 */
package th.co.fensalia.android.dtacone.view.fragment.inactive_owner;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class InactiveOwnerDetailFragment_ViewBinding implements Unbinder {
  public InactiveOwnerDetailFragment target;

  public View deleteOwnerView;

  public InactiveOwnerDetailFragment_ViewBinding(final InactiveOwnerDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The tvPhoneNumber field reads from tv_owner_phone_number. The description string names the
    // field rather than the id, so a failure message shows 'tvPhoneNumber'.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvRegisteredDate = Utils.findRequiredViewAsType(source, R.id.tv_registered_date, "field 'tvRegisteredDate'", TextView.class);
    target.tvLastLogin = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tvLastLogin'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerViewTransaction = Utils.findRequiredViewAsType(source, R.id.recycler_view_transaction, "field 'recyclerViewTransaction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDeleteOwner'");
    // castView throws IllegalStateException, naming the field, if btn_delete is not a Button.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // Kept here because unbind nulls target.btnDelete and would otherwise lose the view whose
    // listener it must remove.
    deleteOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteOwner();
      }
    });
  }

  @Override
  public void unbind() {
    InactiveOwnerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvRegisteredDate = null;
    target.tvLastLogin = null;
    target.swipeRefresh = null;
    target.recyclerViewTransaction = null;
    target.btnDelete = null;

    // Runs after the fragment fields are cleared; deleteOwnerView still holds the button, so this
    // step does not depend on target.
    deleteOwnerView.setOnClickListener(null);
    deleteOwnerView = null;
  }
}
