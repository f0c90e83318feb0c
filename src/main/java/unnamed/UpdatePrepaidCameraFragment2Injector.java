/*
 * Three static setters assign the OCR, face and camera permission presenters to an
 * UpdatePrepaidCameraFragment2 by reference, with no null check. The fragment type has no import,
 * so it resolves to the class in this package. Setter order is free, since each one writes its own
 * field.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for UpdatePrepaidCameraFragment2's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class UpdatePrepaidCameraFragment2Injector {
  private UpdatePrepaidCameraFragment2Injector() {
  }

  public static void injectOcrPresenter(UpdatePrepaidCameraFragment2 instance, OCRPresenter ocrPresenter) {
    instance.ocrPresenter = ocrPresenter;
  }

  public static void injectFaceDetectionPresenter(UpdatePrepaidCameraFragment2 instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(UpdatePrepaidCameraFragment2 instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
