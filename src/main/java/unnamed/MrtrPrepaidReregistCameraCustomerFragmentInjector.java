/*
 * Supplies MrtrPrepaidReregistCameraCustomerFragment with a FacePresenter, a
 * CameraPermissionPresenter and a watermark presenter, using one static setter per field. The
 * setters are plain assignments with no checks and no effect beyond the field write. They can be
 * called in any order, a null argument is stored unchanged, and a second call replaces the first.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistCameraCustomerFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistCameraCustomerFragmentInjector {
  /**
   * Private, so the class cannot be instantiated from elsewhere.
   */
  private MrtrPrepaidReregistCameraCustomerFragmentInjector() {
  }

  public static void injectFaceDetectionPresenter(MrtrPrepaidReregistCameraCustomerFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(MrtrPrepaidReregistCameraCustomerFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPrepaidReregistCameraCustomerFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }
}
