/*
 * Connects MrtrPrepaidReregistCameraCustomerFragment to a camera layout. The CameraView and two
 * text views become fragment fields. Two buttons with different ids, btnTakePhoto and
 * btn_takePhoto, both call onTakePhoto. The binding holds the buttons itself so unbind can remove
 * their listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public final class MrtrPrepaidReregistCameraCustomerFragment_ViewBinding implements Unbinder {
  public MrtrPrepaidReregistCameraCustomerFragment fragment;

  public View takePhotoButton;

  public View takePhotoAltButton;

  public MrtrPrepaidReregistCameraCustomerFragment_ViewBinding(
      final MrtrPrepaidReregistCameraCustomerFragment fragment, View source) {
    this.fragment = fragment;
    fragment.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    fragment.tvCameraHelper = Utils.findRequiredViewAsType(source, R.id.tvCameraHelper, "field 'tvCameraHelper'", TextView.class);
    fragment.tvMessageInfo = Utils.findRequiredViewAsType(source, R.id.tvMessageInfo, "field 'tvMessageInfo'", DtacFontTextView.class);
    takePhotoButton = Utils.findRequiredView(source, R.id.btnTakePhoto, "method 'onTakePhoto'");
    // Because the click is debounced, a second tap on either capture button before the posted
    // re-enable task runs is ignored. One quick press therefore cannot call onTakePhoto twice.
    takePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTakePhoto();
      }
    });
    // A second capture control. Both ids are required, so the layout must contain each of them or
    // construction throws.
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
    MrtrPrepaidReregistCameraCustomerFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.cameraView = null;
    fragment.tvCameraHelper = null;
    fragment.tvMessageInfo = null;

    // Clearing both listeners stops a late click from reaching the fragment after its cameraView
    // and text fields are null.
    takePhotoButton.setOnClickListener(null);
    takePhotoButton = null;
    takePhotoAltButton.setOnClickListener(null);
    takePhotoAltButton = null;
  }
}
