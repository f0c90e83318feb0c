/*
 * Seven static setters that fill the prepaid barcode-scan fragment: barcode, delete, tracking and
 * permission presenters, plus two view model factories. Each call assigns one field and reads
 * nothing. They share no state and can run in any order. Two setters take the same permission type
 * but write different fields.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidScanBarcodeFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidScanBarcodeFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidScanBarcodeFragmentInjector {
  /**
   * The constructor is private, so only the static setters are used.
   */
  private MrtrPrepaidScanBarcodeFragmentInjector() {
  }

  /**
   * The field is typed PrepaidScanBarcodePresenter.
   */
  public static void injectBarcodePresenter(MrtrPrepaidScanBarcodeFragment instance, PrepaidScanBarcodePresenter barcodePresenter) {
    instance.barcodePresenter = barcodePresenter;
  }

  /**
   * The field is typed ValidateBarcodeViewModelFactory.
   */
  public static void injectMrtrPrepaidValidateBarcodeViewModelFactory(MrtrPrepaidScanBarcodeFragment instance, ValidateBarcodeViewModelFactory mrtrPrepaidValidateBarcodeViewModelFactory) {
    instance.mrtrPrepaidValidateBarcodeViewModelFactory = mrtrPrepaidValidateBarcodeViewModelFactory;
  }

  /**
   * deleteOptional is typed DeleteBitmapPresenter.
   */
  public static void injectDeleteOptional(MrtrPrepaidScanBarcodeFragment instance, DeleteBitmapPresenter deleteOptional) {
    instance.deleteOptional = deleteOptional;
  }

  /**
   * This is one of two CameraPermissionPresenter fields. It gets only the instance passed to this
   * call, so it shares an object with cameraPermissionPresenter only if the caller passes the same
   * one to both.
   */
  public static void injectPermissionPresenter(MrtrPrepaidScanBarcodeFragment instance, CameraPermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  /**
   * The field is typed PrepaidMixpanelTrackerPresenter. The smart-card screen receives the same
   * type.
   */
  public static void injectMixpanelPresenter(MrtrPrepaidScanBarcodeFragment instance, PrepaidMixpanelTrackerPresenter mixpanelPresenter) {
    instance.mixpanelPresenter = mixpanelPresenter;
  }

  /**
   * This writes a separate field from permissionPresenter, even though both have the same type.
   */
  public static void injectCameraPermissionPresenter(MrtrPrepaidScanBarcodeFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  /**
   * The field is typed OcrViewModelFactory.
   */
  public static void injectOcrSubscriberViewModelFactory(MrtrPrepaidScanBarcodeFragment instance, OcrViewModelFactory ocrSubscriberViewModelFactory) {
    instance.ocrSubscriberViewModelFactory = ocrSubscriberViewModelFactory;
  }
}
