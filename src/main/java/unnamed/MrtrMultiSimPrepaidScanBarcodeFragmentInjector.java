/*
 * Gives MrtrMultiSimPrepaidScanBarcodeFragment its barcode presenter, a bitmap delete presenter
 * and two camera permission presenters. Each method assigns one field directly, and nothing ties
 * the calls together, so they may run in any order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.multi_sim.MrtrPrepaidScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimPrepaidScanBarcodeFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrMultiSimPrepaidScanBarcodeFragmentInjector {
  private MrtrMultiSimPrepaidScanBarcodeFragmentInjector() {
  }

  public static void injectBarcodePresenter(MrtrMultiSimPrepaidScanBarcodeFragment instance, MrtrPrepaidScanBarcodePresenter barcodePresenter) {
    instance.barcodePresenter = barcodePresenter;
  }

  /**
   * The bitmap delete presenter is stored under the name deleteOptional.
   */
  public static void injectDeleteOptional(MrtrMultiSimPrepaidScanBarcodeFragment instance, DeleteBitmapPresenter deleteOptional) {
    instance.deleteOptional = deleteOptional;
  }

  /**
   * This method and injectCameraPermissionPresenter both take a CameraPermissionPresenter but
   * write different fields, permissionPresenter and cameraPermissionPresenter, so each must be
   * called for its own field to be set.
   */
  public static void injectPermissionPresenter(MrtrMultiSimPrepaidScanBarcodeFragment instance, CameraPermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectCameraPermissionPresenter(MrtrMultiSimPrepaidScanBarcodeFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
