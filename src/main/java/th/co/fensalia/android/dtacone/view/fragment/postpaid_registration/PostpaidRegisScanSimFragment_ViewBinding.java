/*
 * Binds PostpaidRegisScanSimFragment's camera frame, scan helper text and coordinator layout from
 * the source view, with no click handlers; unbind, allowed once, sets all three fields back to
 * null.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidRegisScanSimFragment_ViewBinding implements Unbinder {
  public PostpaidRegisScanSimFragment target;

  public PostpaidRegisScanSimFragment_ViewBinding(PostpaidRegisScanSimFragment target,
      View source) {
    this.target = target;

    // All three lookups are required: a missing id or a view of another type throws while
    // constructing the binding, before any field after it is set.
    target.frameCamera = Utils.findRequiredViewAsType(source, R.id.frame_camera, "field 'frameCamera'", FrameLayout.class);
    target.tvCameraScanHelper = Utils.findRequiredViewAsType(source, R.id.tv_camera_scan_helper, "field 'tvCameraScanHelper'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PostpaidRegisScanSimFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameCamera = null;
    target.tvCameraScanHelper = null;
    target.coordinator = null;
  }
}
