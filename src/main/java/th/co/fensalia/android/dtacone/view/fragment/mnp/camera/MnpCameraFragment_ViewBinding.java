/*
 * Binds MnpCameraFragment's camera preview, viewfinder, reader-switch button, coordinator layout
 * and focus view from the source view into the fragment's fields. It attaches debounced click
 * listeners to three buttons: the reader switch calls onSwitchMode, while both the shutter and
 * capture buttons call onTakePhoto. The three clickable views are held in this binder's own fields
 * so that unbind can remove their listeners. Unbind clears the fragment fields first, then
 * detaches and drops each listener view, after which another unbind throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera;

import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView;
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView;

public final class MnpCameraFragment_ViewBinding implements Unbinder {
  public MnpCameraFragment target;

  public View switchReaderView;

  public View shutterView;

  public View captureView;

  public MnpCameraFragment_ViewBinding(final MnpCameraFragment target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    target.viewFinderView = Utils.findRequiredViewAsType(source, R.id.viewFinderView, "field 'viewFinderView'", ViewFinderView.class);
    // The switch button is both a field and a click target, so it is found once as a plain View,
    // cast to ImageButton for the fragment and reused for the listener. The description names both
    // uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_switch_reader, "field 'btnSwitchReader' and method 'onSwitchMode'");
    target.btnSwitchReader = Utils.castView(view, R.id.btn_switch_reader, "field 'btnSwitchReader'", ImageButton.class);
    switchReaderView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a rapid double tap calls onSwitchMode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchMode();
      }
    });
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate, "field 'coordinate'", CoordinatorLayout.class);
    target.viewFocus = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'viewFocus'", DtacTouchView.class);
    // Shutter and capture are two separate views that both end in onTakePhoto, and neither is
    // stored on the fragment, only here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_shutter, "method 'onTakePhoto'");
    shutterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_capture, "method 'onTakePhoto'");
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MnpCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.viewFinderView = null;
    target.btnSwitchReader = null;
    target.coordinate = null;
    target.viewFocus = null;

    // Each anonymous listener captures the fragment, so leaving the listeners on the views would
    // keep the fragment reachable from the view tree.
    switchReaderView.setOnClickListener(null);
    switchReaderView = null;
    shutterView.setOnClickListener(null);
    shutterView = null;
    captureView.setOnClickListener(null);
    captureView = null;
  }
}
