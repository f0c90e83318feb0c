/*
 * Fills CameraActivity's view fields from the inflated layout and clears them again. The
 * constructor looks up five views in source by id, checks their types, and stores them on target.
 * unbind nulls each of those fields and drops the target reference, so it works only once per
 * binding.
 */
package th.co.fensalia.android.dtacone.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView;

/**
 * Binds CameraActivity's @BindView fields: the coordinator, the camera, the shutter button, the focus
 * view and the shutter's frame. A missing id or a view of another type makes the constructor throw.
 */
public final class CameraActivity_ViewBinding implements Unbinder {
  public CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    target.btnTakePhoto = Utils.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    target.viewFocus = Utils.findRequiredViewAsType(source, R.id.view_focus, "field 'viewFocus'", DtacTouchView.class);
    target.takePhotos = Utils.findRequiredViewAsType(source, R.id.take_photos, "field 'takePhotos'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so even a failure part-way leaves this
    // binding unusable.
    this.target = null;

    target.coordinator = null;
    target.mCameraView = null;
    target.btnTakePhoto = null;
    target.viewFocus = null;
    target.takePhotos = null;
  }
}
