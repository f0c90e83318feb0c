/*
 * Binds MnpSmartCardFragment's warning text and the open-camera frame from the source view. It
 * makes two buttons, open-camera and switch-mode, both call onClickChangeToCameraMode through
 * separate debounced listeners. Only the open-camera view is also stored on the fragment, as
 * cameraMode. Unbind clears the two fragment fields, then detaches both listeners and drops the
 * views.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MnpSmartCardFragment_ViewBinding implements Unbinder {
  public MnpSmartCardFragment target;

  public View cameraModeView;

  public View switchModeView;

  public MnpSmartCardFragment_ViewBinding(final MnpSmartCardFragment target, View source) {
    this.target = target;

    View view;
    target.tvWarningHelper = Utils.findRequiredViewAsType(source, R.id.tv_warning_helper, "field 'tvWarningHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_camera, "field 'cameraMode' and method 'onClickChangeToCameraMode'");
    target.cameraMode = Utils.castView(view, R.id.btn_open_camera, "field 'cameraMode'", FrameLayout.class);
    cameraModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeToCameraMode();
      }
    });
    // Switch-mode is a second entry into the same handler. Because the debounce is shared across
    // listeners, a tap on each button in quick succession runs onClickChangeToCameraMode once.
    view = Utils.findRequiredView(source, R.id.btn_switch_mode, "method 'onClickChangeToCameraMode'");
    switchModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeToCameraMode();
      }
    });
  }

  @Override
  public void unbind() {
    MnpSmartCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarningHelper = null;
    target.cameraMode = null;

    // Both listeners capture the fragment, so each must be removed before its view is released.
    cameraModeView.setOnClickListener(null);
    cameraModeView = null;
    switchModeView.setOnClickListener(null);
    switchModeView = null;
  }
}
