package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for CameraFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class CameraFragmentMembers {
  private CameraFragmentMembers() {
  }

  public static void injectFaceDetectionPresenter(CameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(CameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
