/*
 * Sets the fields of PrepaidScanBarcodeFragment that the injector fills, with one static method
 * per field. Each method stores its argument directly in the fragment's field, with no check and
 * no copy. The methods share no state and need no order among themselves. A field the fragment
 * reads before its own method has run is still unset.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidScanBarcodeFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidScanBarcodeFragment's injected fields, written in
 * the generated style (PrepaidScanBarcodeFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidScanBarcodeFragmentMembersInjector {
  /**
   * Private, so no instance is ever made; the class only holds static methods.
   */
  private PrepaidScanBarcodeFragmentMembersInjector() {
  }

  public static void injectBarcodePresenter(PrepaidScanBarcodeFragment instance, PrepaidScanBarcodePresenter barcodePresenter) {
    instance.barcodePresenter = barcodePresenter;
  }

  public static void injectDeleteOptional(PrepaidScanBarcodeFragment instance, DeleteBitmapPresenter deleteOptional) {
    instance.deleteOptional = deleteOptional;
  }

  public static void injectPermissionPresenter(PrepaidScanBarcodeFragment instance, CameraPermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectMixpanelPresenter(PrepaidScanBarcodeFragment instance, PrepaidMixpanelTrackerPresenter mixpanelPresenter) {
    instance.mixpanelPresenter = mixpanelPresenter;
  }

  /**
   * Fills a second field of the same CameraPermissionPresenter type as injectPermissionPresenter.
   * Each field holds whatever instance its own call passes.
   */
  public static void injectCameraPermissionPresenter(PrepaidScanBarcodeFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
