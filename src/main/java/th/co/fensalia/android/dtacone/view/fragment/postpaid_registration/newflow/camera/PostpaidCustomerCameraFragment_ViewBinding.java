/*
 * Connects a customer camera fragment to its layout. The constructor looks up the camera preview
 * and the helper text view in the given root view and stores them in the fragment. It then sends
 * clicks on two different buttons to the same onTakePhoto call. The two clicked views are kept in
 * fields so that unbind can later detach their listeners, and unbind may run only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidCustomerCameraFragment_ViewBinding implements Unbinder {
  public PostpaidCustomerCameraFragment target;

  public View viewTakePhoto;

  public View viewAltTakePhoto;

  public PostpaidCustomerCameraFragment_ViewBinding(final PostpaidCustomerCameraFragment target,
      View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.tvCameraHelper = Utils.findRequiredViewAsType(source, R.id.tvCameraHelper, "field 'tvCameraHelper'", TextView.class);
    // The primary capture button and the alternate one both call onTakePhoto, so either button
    // starts the same capture path.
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
    PostpaidCustomerCameraFragment target = this.target;
    // Because this.target is cleared first, a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvCameraHelper = null;

    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewAltTakePhoto.setOnClickListener(null);
    viewAltTakePhoto = null;
  }
}
