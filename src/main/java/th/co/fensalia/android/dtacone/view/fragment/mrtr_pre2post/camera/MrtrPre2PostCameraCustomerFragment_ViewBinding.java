/*
 * Binds the customer camera fragment's views. The constructor looks up the message text, the
 * camera preview and the helper text in the given view tree and stores them in the fragment's
 * fields. It also wires two buttons to the same photo handler. unbind() reverses all of this and
 * may run only once; after it, the fragment's view fields are null.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public final class MrtrPre2PostCameraCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here marks the binding as already
   * released.
   */
  public MrtrPre2PostCameraCustomerFragment target;

  public View viewTakePhoto;

  public View viewTakePhotoAlternative;

  public MrtrPre2PostCameraCustomerFragment_ViewBinding(
      final MrtrPre2PostCameraCustomerFragment target, View source) {
    this.target = target;

    View view;
    target.tvMessageInfo = Utils.findRequiredViewAsType(source, R.id.tv_message_info, "field 'tvMessageInfo'", DtacFontTextView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.tvCameraHelper = Utils.findRequiredViewAsType(source, R.id.tv_camera_helper, "field 'tvCameraHelper'", TextView.class);
    // The main and the alternative button both call onTakePhoto(), so either one starts the same
    // capture path; each lookup throws if its id is absent from source.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onTakePhoto'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo_alternative, "method 'onTakePhoto'");
    viewTakePhotoAlternative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPre2PostCameraCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageInfo = null;
    target.cameraView = null;
    target.tvCameraHelper = null;

    // Each anonymous listener holds the fragment through the captured target, so removing the
    // listeners keeps these views from keeping the fragment reachable.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewTakePhotoAlternative.setOnClickListener(null);
    viewTakePhotoAlternative = null;
  }
}
