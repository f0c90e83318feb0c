package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on CameraFaceCaptureFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class CameraFaceCaptureFragmentInjector {
  private CameraFaceCaptureFragmentInjector() {
  }

  public static void injectFaceDetectionPresenter(CameraFaceCaptureFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(CameraFaceCaptureFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
