package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpScanBarcodeFragment;

/**
 * Members injector DaggerAppComponent calls for MnpScanBarcodeFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpScanBarcodeFragmentInjector {
  private MnpScanBarcodeFragmentInjector() {
  }

  public static void injectPermissionPresenter(MnpScanBarcodeFragment instance, CameraPermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectScanBarcodePresenter(MnpScanBarcodeFragment instance, MnpScanBarcodePresenter scanBarcodePresenter) {
    instance.scanBarcodePresenter = scanBarcodePresenter;
  }
}
