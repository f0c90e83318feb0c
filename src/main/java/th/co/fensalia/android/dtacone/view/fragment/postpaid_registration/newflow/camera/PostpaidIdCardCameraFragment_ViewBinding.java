/*
 * Connects an ID-card camera fragment to its layout. The constructor stores the camera preview
 * view in the fragment and gives two buttons debounced click listeners, both of which call
 * onTakePhoto. The clicked views are held in fields so that unbind can detach those listeners and
 * drop every reference, and unbind is valid once per binding.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidIdCardCameraFragment_ViewBinding implements Unbinder {
  public PostpaidIdCardCameraFragment target;

  public View viewTakePhoto;

  public View viewAltTakePhoto;

  public PostpaidIdCardCameraFragment_ViewBinding(final PostpaidIdCardCameraFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the camera id is missing or is not a CameraView, and the
    // quoted text names the field in that error.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onTakePhoto'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.altTakePhotoButton, "method 'onTakePhoto'");
    viewAltTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidIdCardCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding the camera view after its layout is gone.
    target.cameraView = null;

    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewAltTakePhoto.setOnClickListener(null);
    viewAltTakePhoto = null;
  }
}
