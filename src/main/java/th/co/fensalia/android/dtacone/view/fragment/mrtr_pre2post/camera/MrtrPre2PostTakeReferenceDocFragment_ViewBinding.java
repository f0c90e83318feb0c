/*
 * Binds the reference document camera fragment. The camera preview goes into the fragment's
 * cameraView field, and two buttons both call onTakePhoto(). unbind() nulls that field and
 * detaches both listeners, and it throws if it has already run.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class MrtrPre2PostTakeReferenceDocFragment_ViewBinding implements Unbinder {
  public MrtrPre2PostTakeReferenceDocFragment target;

  public View viewTakePhoto;

  public View viewTakePhotoAlternative;

  public MrtrPre2PostTakeReferenceDocFragment_ViewBinding(
      final MrtrPre2PostTakeReferenceDocFragment target, View source) {
    this.target = target;

    View view;
    // No message or helper text is looked up here, so the layout needs only the camera id and the
    // two button ids.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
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
    MrtrPre2PostTakeReferenceDocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;

    // Removing the listeners ends the anonymous classes' hold on the fragment; nulling the view
    // fields afterwards leaves this binding holding no views either.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewTakePhotoAlternative.setOnClickListener(null);
    viewTakePhotoAlternative = null;
  }
}
