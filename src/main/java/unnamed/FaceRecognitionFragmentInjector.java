/*
 * Three static setters, one per injected field, each writing the given dependency straight into
 * the fragment's field; the private constructor leaves the class with no instances, so callers use
 * only these statics.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on FaceRecognitionFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class FaceRecognitionFragmentInjector {
  private FaceRecognitionFragmentInjector() {
  }

  /**
   * The object is stored as passed, with no null check, so whatever the component supplies lands
   * in the field.
   */
  public static void injectFaceDetectionPresenter(FaceRecognitionFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectMixpanelPostpaidPresenter(FaceRecognitionFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
    instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
  }

  public static void injectCameraPermissionPresenter(FaceRecognitionFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
