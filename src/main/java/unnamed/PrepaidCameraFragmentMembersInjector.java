/*
 * Fills seven fields of a PrepaidCameraFragment: presenters for smart-card events, the card
 * reader, face detection, image deletion, camera permission, tracking and OCR. Each static method
 * writes one field and nothing else, so the methods can run in any order. Arguments are stored
 * unchecked, so a null leaves the field null. A repeated call overwrites the earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCameraFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidCameraFragment's injected fields, written in
 * the generated style (PrepaidCameraFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidCameraFragmentMembersInjector {
  /**
   * Private and never called in the class, so no instance exists.
   */
  private PrepaidCameraFragmentMembersInjector() {
  }

  /**
   * Here smartCardEventPresenter takes a SmartCardEventPresenter, while the multi-SIM form and
   * PrepaidFormInjectTarget take a BusPresenter under the same field name.
   */
  public static void injectSmartCardEventPresenter(PrepaidCameraFragment instance, SmartCardEventPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  /**
   * The field named cameraPresenter takes a CardReaderPresenter.
   */
  public static void injectCameraPresenter(PrepaidCameraFragment instance, CardReaderPresenter cameraPresenter) {
    instance.cameraPresenter = cameraPresenter;
  }

  /**
   * This is the FacePresenter type that PrepaidAddressFragment uses to check a taken picture for a
   * face.
   */
  public static void injectFaceDetectionPresenter(PrepaidCameraFragment instance, FacePresenter faceDetectionPresenter) {
    instance.faceDetectionPresenter = faceDetectionPresenter;
  }

  /**
   * The field named deleteImagePresenter takes a DeleteBitmapPresenter.
   */
  public static void injectDeleteImagePresenter(PrepaidCameraFragment instance, DeleteBitmapPresenter deleteImagePresenter) {
    instance.deleteImagePresenter = deleteImagePresenter;
  }

  public static void injectCameraPermissionPresenter(PrepaidCameraFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidCameraFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectOcrPresenter(PrepaidCameraFragment instance, OCRPresenter ocrPresenter) {
    instance.ocrPresenter = ocrPresenter;
  }
}
