/*
 * Binds MnpScanBarcodeFragment's camera frame and coordinator layout from the source view and
 * wires the switch-mode button to onSwitchModeToSmartSim through a debounced click listener. Only
 * the button is kept in this binder, since it is the only view whose listener must be removed on
 * unbind.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MnpScanBarcodeFragment_ViewBinding implements Unbinder {
  public MnpScanBarcodeFragment target;

  public View switchModeView;

  public MnpScanBarcodeFragment_ViewBinding(final MnpScanBarcodeFragment target, View source) {
    this.target = target;

    View view;
    target.frameCamera = Utils.findRequiredViewAsType(source, R.id.frame_camera, "field 'frameCamera'", FrameLayout.class);
    // The coordinator field is filled from the view with id coordinate, so it depends on that id
    // being present in the layout.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_mode, "method 'onSwitchModeToSmartSim'");
    switchModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchModeToSmartSim();
      }
    });
  }

  @Override
  public void unbind() {
    MnpScanBarcodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameCamera = null;
    target.coordinator = null;

    // Detaching the listener releases its captured reference to the fragment.
    switchModeView.setOnClickListener(null);
    switchModeView = null;
  }
}
