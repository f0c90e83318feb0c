package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for MultiSimPaymentSummaryFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MultiSimPaymentSummaryFragmentInjector {
  private MultiSimPaymentSummaryFragmentInjector() {
  }

  public static void injectFaceDetectionPresenter(MultiSimPaymentSummaryFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(MultiSimPaymentSummaryFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
