/*
 * Connects a card-reading fragment to its layout. A warning label and a camera-mode label go into
 * the fragment's fields, and two controls both call onClickSwitchToCamera, giving two ways to
 * trigger the same switch. unbind detaches both listeners and clears the fields, and throws if the
 * bindings were already cleared.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidReadIdCardFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidReadIdCardFragment target;

  public View cameraButtonView;

  public View switchModeView;

  public UpdatePrepaidReadIdCardFragment_ViewBinding(
      final UpdatePrepaidReadIdCardFragment target, View source) {
    this.target = target;

    View view;
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvCameraMode = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode, "field 'tvCameraMode'", TextView.class);
    // btn_camera and btn_switch_mode share one handler, so changing the behavior of one control
    // means giving it its own method here.
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClickSwitchToCamera'");
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchToCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_mode, "method 'onClickSwitchToCamera'");
    switchModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchToCamera();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidReadIdCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarning = null;
    target.tvCameraMode = null;

    // Each listener is removed before its view is dropped, because the anonymous listener keeps
    // the fragment reachable from that view.
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    switchModeView.setOnClickListener(null);
    switchModeView = null;
  }
}
