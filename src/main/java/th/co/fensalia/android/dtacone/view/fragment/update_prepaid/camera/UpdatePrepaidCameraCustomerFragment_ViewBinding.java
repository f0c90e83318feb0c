/*
 * Connects a camera-capture fragment to its inflated layout. The constructor looks up the camera
 * preview and the helper text and stores them in the fragment's fields, then wires two separate
 * controls to the same photo action. unbind reverses each of these steps. It may run only once,
 * since a second call finds the target already cleared and throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidCameraCustomerFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidCameraCustomerFragment target;

  public View buttonView;

  public View takePictureView;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, so a layout that lacks
   * any of these four ids fails here rather than later.
   */
  public UpdatePrepaidCameraCustomerFragment_ViewBinding(
      final UpdatePrepaidCameraCustomerFragment target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.tvCameraHelper = Utils.findRequiredViewAsType(source, R.id.tv_camera_helper, "field 'tvCameraHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_picture, "method 'onTakePhoto'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
    // The shutter control and this button both call onTakePhoto. The two views are kept in fields
    // only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.button, "method 'onTakePhoto'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrepaidCameraCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvCameraHelper = null;

    takePictureView.setOnClickListener(null);
    takePictureView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
