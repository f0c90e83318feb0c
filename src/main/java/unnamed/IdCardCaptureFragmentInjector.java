/*
 * Static setters that put three presenters into an IdCardCaptureFragment's fields: face detection,
 * postpaid analytics and the camera-permission check. Each setter only assigns its argument, so
 * the calls may come in any order and a null argument is stored as is.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on IdCardCaptureFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class IdCardCaptureFragmentInjector {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private IdCardCaptureFragmentInjector() {
  }

  /**
   * The fragment's field must be reachable from this package for this assignment to compile.
   */
  public static void injectFaceDetectionPresenter(IdCardCaptureFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectMixpanelPostpaidPresenter(IdCardCaptureFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
    instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
  }

  public static void injectCameraPermissionPresenter(IdCardCaptureFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
