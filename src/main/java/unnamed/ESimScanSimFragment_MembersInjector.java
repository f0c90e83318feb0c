/*
 * Writes dependencies into an ESimScanSimFragment's fields, one static method per field, each
 * taking the target instance and the value to store. Nothing is checked or returned, so a null
 * argument leaves that field null, and the calls do not depend on each other's order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.MrtrScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimScanSimFragment;

/**
 * Members injector DaggerAppComponent calls for ESimScanSimFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimScanSimFragment_MembersInjector {
  /**
   * Private so the class is never instantiated; it only holds static setters.
   */
  private ESimScanSimFragment_MembersInjector() {
  }

  public static void injectBarcodePresenter(ESimScanSimFragment instance, MrtrScanBarcodePresenter barcodePresenter) {
    instance.barcodePresenter = barcodePresenter;
  }

  public static void injectDeleteOptional(ESimScanSimFragment instance, DeleteBitmapPresenter deleteOptional) {
    instance.deleteOptional = deleteOptional;
  }

  /**
   * This field and cameraPermissionPresenter share a type but are separate, so filling one leaves
   * the other unset.
   */
  public static void injectPermissionPresenter(ESimScanSimFragment instance, CameraPermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  /**
   * The parameter type has no import, so it resolves from this same package.
   */
  public static void injectMixpanelPresenter(ESimScanSimFragment instance, PrepaidMixpanelTrackerPresenter mixpanelPresenter) {
    instance.mixpanelPresenter = mixpanelPresenter;
  }

  public static void injectCameraPermissionPresenter(ESimScanSimFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
