/*
 * Binds the CameraView of MrtrPrepaidReregistTakeReferenceDocFragment and two capture buttons,
 * btnTakePhoto and btn_takePhoto, both of which call onTakePhoto. Only the camera view becomes a
 * fragment field. The buttons stay in this binding so unbind can detach their listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPrepaidReregistTakeReferenceDocFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidReregistTakeReferenceDocFragment fragment;

  public View takePhotoButton;

  public View takePhotoAltButton;

  public MrtrPrepaidReregistTakeReferenceDocFragment_ViewBinding(
      final MrtrPrepaidReregistTakeReferenceDocFragment fragment, View source) {
    this.fragment = fragment;
    fragment.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    takePhotoButton = Utils.findRequiredView(source, R.id.btnTakePhoto, "method 'onTakePhoto'");
    // Both listeners call the same handler, so the fragment cannot tell which of the two buttons
    // was pressed.
    takePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTakePhoto();
      }
    });
    takePhotoAltButton = Utils.findRequiredView(source, R.id.btn_takePhoto, "method 'onTakePhoto'");
    takePhotoAltButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPrepaidReregistTakeReferenceDocFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After this the fragment's cameraView is null, so fragment code that runs after unbind must
    // not use it.
    fragment.cameraView = null;

    takePhotoButton.setOnClickListener(null);
    takePhotoButton = null;
    takePhotoAltButton.setOnClickListener(null);
    takePhotoAltButton = null;
  }
}
