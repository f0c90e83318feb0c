/*
 * Attaches a camera fragment to its layout by storing the camera preview and helper label in the
 * fragment and routing two clickable views to onTakePhoto. unbind undoes the same steps in order.
 * Construction needs a layout holding all four ids, and unbind must follow it exactly once.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class UpdatePrepaidCameraFragment_ViewBinding implements Unbinder {
  public UpdatePrepaidCameraFragment target;

  public View buttonView;

  public View takePictureView;

  /**
   * A missing id or a type mismatch throws at once, naming the field or method in the message.
   */
  public UpdatePrepaidCameraFragment_ViewBinding(final UpdatePrepaidCameraFragment target,
      View source) {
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
    UpdatePrepaidCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvCameraHelper = null;

    // Listeners are removed before the fields are nulled because each anonymous listener holds the
    // fragment, which would otherwise stay reachable through its view.
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
