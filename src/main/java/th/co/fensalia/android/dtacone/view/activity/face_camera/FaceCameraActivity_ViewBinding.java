/*
 * Connects a FaceCameraActivity to its layout. Four fields receive a camera preview, a title, a
 * message text and a coordinator container. Two clickable views, looked up by numeric id, both
 * call onTakePhoto. These two views are kept here so unbind can detach their listeners after
 * nulling the activity's fields.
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

import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public final class FaceCameraActivity_ViewBinding implements Unbinder {
  public FaceCameraActivity target;

  /**
   * This is the second trigger for onTakePhoto, held only so unbind can remove its listener.
   */
  public View secondTakePhotoView;

  public View takePhotoView;

  public FaceCameraActivity_ViewBinding(final FaceCameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.tvFaceCameraTitle = Utils.findRequiredViewAsType(source, R.id.tvFaceCameraTitle, "field 'tvFaceCameraTitle'", TextView.class);
    target.tvMessageInfo = Utils.findRequiredViewAsType(source, R.id.tvMessageInfo, "field 'tvMessageInfo'", DtacFontTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, 2131362061, "method 'onTakePhoto'");
    takePhotoView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap gives one onTakePhoto call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTakePhoto();
      }
    });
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
    FaceCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.tvFaceCameraTitle = null;
    target.tvMessageInfo = null;
    target.container = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture the
    // activity, so leaving them on the views would keep it reachable.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    secondTakePhotoView.setOnClickListener(null);
    secondTakePhotoView = null;
  }
}
