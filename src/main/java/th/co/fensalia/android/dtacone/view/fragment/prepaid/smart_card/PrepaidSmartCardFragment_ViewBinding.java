/*
 * Stores the warning text of PrepaidSmartCardFragment in its field and routes taps on both the
 * open-camera button and the manual camera image to onClickOpenCamera. unbind() nulls the field
 * and removes both listeners, once only.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 1 view and 1 click handler of PrepaidSmartCardFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidSmartCardFragment_ViewBinding implements Unbinder {
  private PrepaidSmartCardFragment target;
  private View viewBtnOpenCustomerCamera;
  private View viewIvManualOpenCamera;

  public PrepaidSmartCardFragment_ViewBinding(final PrepaidSmartCardFragment target, View source) {
    this.target = target;
    View view;
    // tvWarningHelper must be a TextView; a missing id or another class throws here.
    target.tvWarningHelper = Utils.findRequiredViewAsType(source, R.id.tv_warning_helper, "field 'tvWarningHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_customer_camera, "method 'onClickOpenCamera'");
    viewBtnOpenCustomerCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenCamera();
      }
    });
    // The manual image calls the same method as the button above, and debouncing drops a second
    // tap before the main thread's next pass.
    view = Utils.findRequiredView(source, R.id.iv_manual_open_camera, "method 'onClickOpenCamera'");
    viewIvManualOpenCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenCamera();
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidSmartCardFragment target = this.target;
    // A second call throws; otherwise the field and both listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvWarningHelper = null;
    viewBtnOpenCustomerCamera.setOnClickListener(null);
    viewBtnOpenCustomerCamera = null;
    viewIvManualOpenCamera.setOnClickListener(null);
    viewIvManualOpenCamera = null;
  }
}
