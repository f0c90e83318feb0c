/*
 * Connects the customer photo camera screen's CameraView and helper TextView to the fragment. It
 * wires two separate views, button_take_photo and btn_take_photo, to the same onTakePhoto method.
 * Neither button gets a fragment field, so the views are kept only here, for unbind to detach
 * their listeners. unbind clears the fragment's two fields and the listeners, and it may run only
 * once.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class Pre2postCustomerCameraFragment_ViewBinding implements Unbinder {

  public Pre2postCustomerCameraFragment target;

  /**
   * These two views are the only references to the take-photo buttons. The fragment has no fields
   * for them.
   */
  public View buttonTakePhotoView;
  public View btnTakePhotoView;

  public Pre2postCustomerCameraFragment_ViewBinding(final Pre2postCustomerCameraFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    fragment.cameraView =
        Utils.findRequiredViewAsType(source, R.id.camera,"field 'cameraView'", CameraView.class);
    fragment.tvCameraHelper =
        Utils.findRequiredViewAsType(source, R.id.tv_camera_helper,"field 'tvCameraHelper'", TextView.class);
    // This binding is for the click only. The description string names only the method and appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.button_take_photo,"method 'onTakePhoto'");
    buttonTakePhotoView = view;
    // Each button gets its own debouncing listener, so taps on the two different buttons are not
    // debounced against each other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo,"method 'onTakePhoto'");
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    Pre2postCustomerCameraFragment fragment = this.target;
    // A second unbind throws because target was already set to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.cameraView = null;
    fragment.tvCameraHelper = null;

    // Both listeners are removed so neither view keeps a path back to the fragment.
    buttonTakePhotoView.setOnClickListener(null);
    buttonTakePhotoView = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
  }
}
