/*
 * Binds the camera screen's views into fields of IdCardCameraActivity and sends taps on two
 * separate views to its onTakePhoto. The constructor looks up each view in the given source tree
 * and throws if a required id is absent or the view has another type. It keeps both clicked views
 * in fields so that unbind can detach their listeners later. unbind may run only once: it clears
 * the target's fields and listeners so that nothing here still refers to the activity.
 */
package th.co.fensalia.android.dtacone.view.activity.id_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class IdCardCameraActivity_ViewBinding implements Unbinder {
  public IdCardCameraActivity target;

  public View view2131362061;

  public View view2131362206;

  /**
   * target is final because the anonymous click listeners below capture it and call back into it.
   */
  public IdCardCameraActivity_ViewBinding(final IdCardCameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.tvFaceCameraTitle = Utils.findRequiredViewAsType(source, R.id.tv_camera_title, "field 'tvFaceCameraTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.btnSwitchReader = Utils.findRequiredViewAsType(source, R.id.btnSwitchReader, "field 'btnSwitchReader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_take_picture, "method 'onTakePhoto'");
    view2131362061 = view;
    // DebouncingOnClickListener drops a click that comes too soon after a previous one, so a quick
    // double tap gives one onTakePhoto call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    // A second, distinct view triggers the same onTakePhoto, so either control takes the picture.
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onTakePhoto'");
    view2131362206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    IdCardCameraActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvFaceCameraTitle = null;
    target.container = null;
    target.btnSwitchReader = null;

    view2131362061.setOnClickListener(null);
    view2131362061 = null;
    view2131362206.setOnClickListener(null);
    view2131362206 = null;
  }
}
