package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on ScanBarcodeRequest (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class ScanBarcodeRequestInjector {
  private ScanBarcodeRequestInjector() {
  }

  public static void injectCameraPermissionPresenter(ScanBarcodeRequest instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectDeviceSaleViewModelFactory(ScanBarcodeRequest instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
