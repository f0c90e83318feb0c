/*
 * Supplies MrtrOnlineIdCardCameraFragment with a face presenter stored as faceDetectionPresenter,
 * a camera permission presenter and an OCR presenter. The three static methods are plain
 * assignments with no null checks, so each field holds the object last passed, and a field whose
 * method is never called keeps its previous value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineIdCardCameraFragment;

/**
 * Members injector for MrtrOnlineIdCardCameraFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MrtrOnlineIdCardCameraFragmentInjector {
  /**
   * Private: nothing creates this class.
   */
  private MrtrOnlineIdCardCameraFragmentInjector() {
  }

  public static void injectFaceDetectionPresenter(MrtrOnlineIdCardCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCameraPermissionPresenter(MrtrOnlineIdCardCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectOcrPresenter(MrtrOnlineIdCardCameraFragment instance, OCRPresenter ocrPresenter) {
    instance.ocrPresenter = ocrPresenter;
  }
}
