/*
 * Binds a FaceCounterCameraActivity's camera preview, title and coordinator container from a
 * source view. Two clickable views found by numeric id both call onTakePhoto, and both are kept
 * here so unbind can detach their listeners. unbind nulls the activity's fields first and may run
 * only once.
 */
package th.co.fensalia.android.dtacone.view.activity.face_camera;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

public final class FaceCounterCameraActivity_ViewBinding implements Unbinder {
  public FaceCounterCameraActivity target;

  public View secondTakePhotoView;

  public View takePhotoView;

  public FaceCounterCameraActivity_ViewBinding(final FaceCounterCameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.tvFaceCameraTitle = Utils.findRequiredViewAsType(source, R.id.tvFaceCameraTitle, "field 'tvFaceCameraTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, 2131362061, "method 'onTakePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakePhoto();
      }
    });
    // This view uses the same onTakePhoto handler as the first, so either view starts a capture.
    // Its listener captures the target parameter, not this.target, so it still reaches the
    // activity until unbind removes it.
    view = Utils.findRequiredView(source, 2131362206, "method 'onTakePhoto'");
    secondTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    FaceCounterCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvFaceCameraTitle = null;
    target.container = null;

    // Order matters here. The listener must be removed while takePhotoView is still set, or
    // setOnClickListener would be called on null.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    secondTakePhotoView.setOnClickListener(null);
    secondTakePhotoView = null;
  }
}
