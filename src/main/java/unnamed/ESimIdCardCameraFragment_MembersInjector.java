/*
 * Fills the seven fields of the eSIM ID card camera fragment. Six are presenters, for face
 * detection, smart card events, image deletion, camera permission, tracking and OCR, and the
 * seventh is the card reader service. Each static method assigns one field of the given fragment
 * and returns without checks, so the order of the calls does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for ESimIdCardCameraFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimIdCardCameraFragment_MembersInjector {
  /**
   * Private and empty, since the class holds only static setters.
   */
  private ESimIdCardCameraFragment_MembersInjector() {
  }

  /**
   * ESimCustomerCameraFragment_MembersInjector sets a field with the same name and the same type,
   * FacePresenter, on the customer camera fragment.
   */
  public static void injectFaceDetectionPresenter(ESimIdCardCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  public static void injectCardReaderService(ESimIdCardCameraFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  /**
   * The event presenter is a BusPresenter, the same type ESimAddressReceiptFragment gets under
   * this field name.
   */
  public static void injectSmartCardEventPresenter(ESimIdCardCameraFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectDeleteImagePresenter(ESimIdCardCameraFragment instance, DeleteBitmapPresenter deleteImagePresenter) {
    instance.deleteImagePresenter = deleteImagePresenter;
  }

  public static void injectCameraPermissionPresenter(ESimIdCardCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectMixpanelTrackerPresenter(ESimIdCardCameraFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectOcrPresenter(ESimIdCardCameraFragment instance, OCRPresenter ocrPresenter) {
    instance.ocrPresenter = ocrPresenter;
  }
}
