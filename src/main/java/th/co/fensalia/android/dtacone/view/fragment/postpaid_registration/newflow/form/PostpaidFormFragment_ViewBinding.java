/*
 * Connects the form fragment to its view pager, its tab layout and two mode buttons. The
 * switch-mode button and the smart-card frame are each stored in a typed fragment field, and both
 * call onClickSwitchToSmartCard, so the two controls lead to one handler. Each clicked view is
 * also kept untyped in a field of this class for unbind. unbind nulls the fragment's four view
 * fields and detaches both listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidFormFragment_ViewBinding implements Unbinder {
  public PostpaidFormFragment target;

  public View viewSwitchMode;

  public View viewOpenSmartCard;

  public PostpaidFormFragment_ViewBinding(final PostpaidFormFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // One view serves as both a field and a click target here. It is fetched once and cast to
    // Button for the fragment field, and the untyped reference receives the listener.
    view = Utils.findRequiredView(source, R.id.btnSwitchMode, "field 'btnSwitchMode' and method 'onClickSwitchToSmartCard'");
    target.btnSwitchMode = Utils.castView(view, R.id.btnSwitchMode, "field 'btnSwitchMode'", Button.class);
    viewSwitchMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchToSmartCard();
      }
    });
    // The frame is cast to FrameLayout, and castView throws if the layout uses a different view
    // type under this id.
    view = Utils.findRequiredView(source, R.id.btnOpenSmartCard, "field 'btnOpenSmartCard' and method 'onClickSwitchToSmartCard'");
    target.btnOpenSmartCard = Utils.castView(view, R.id.btnOpenSmartCard, "field 'btnOpenSmartCard'", FrameLayout.class);
    viewOpenSmartCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchToSmartCard();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidFormFragment target = this.target;
    // Throwing on a cleared target rejects any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.btnSwitchMode = null;
    target.btnOpenSmartCard = null;

    viewSwitchMode.setOnClickListener(null);
    viewSwitchMode = null;
    viewOpenSmartCard.setOnClickListener(null);
    viewOpenSmartCard = null;
  }
}
