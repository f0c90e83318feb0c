/*
 * Fills seven fields of a PrepaidFormInjectTarget, each with its own static setter. The set
 * matches PrepaidCameraFragment's, except that there is no cameraPresenter, the smart-card field
 * takes a BusPresenter, and a CardReaderService is added. The setters share no state and can run
 * in any order. Each stores its argument unchecked and overwrites any earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for PrepaidFormInjectTarget's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class PrepaidFormInjectTargetInjector {
  /**
   * Private and never called in the class, so only the static setters are used.
   */
  private PrepaidFormInjectTargetInjector() {
  }

  public static void injectFaceDetectionPresenter(PrepaidFormInjectTarget instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectDeleteImagePresenter(PrepaidFormInjectTarget instance, DeleteBitmapPresenter deleteImagePresenter) {
    instance.deleteImagePresenter = deleteImagePresenter;
  }

  public static void injectCameraPermissionPresenter(PrepaidFormInjectTarget instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidFormInjectTarget instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectOcrPresenter(PrepaidFormInjectTarget instance, OCRPresenter ocrPresenter) {
    instance.ocrPresenter = ocrPresenter;
  }

  /**
   * The field named smartCardEventPresenter takes a BusPresenter, not PrepaidCameraFragment's
   * SmartCardEventPresenter.
   */
  public static void injectSmartCardEventPresenter(PrepaidFormInjectTarget instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  /**
   * The CardReaderService is stored by reference, so the target shares whatever instance the
   * caller provides.
   */
  public static void injectCardReaderService(PrepaidFormInjectTarget instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
