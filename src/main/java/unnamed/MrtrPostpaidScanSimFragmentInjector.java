/*
 * Assigns three dependencies to MrtrPostpaidScanSimFragment, one field per static method, with no
 * checks, so a null argument is stored as null.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidScanSimFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidScanSimFragmentInjector {
  private MrtrPostpaidScanSimFragmentInjector() {
  }

  public static void injectCameraPermissionPresenter(MrtrPostpaidScanSimFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  /**
   * Takes the factory class in this package that builds MrtrPostpaidValidateBarcodeViewModel;
   * MrtrPostpaidInputSimFragmentInjector sets the same type.
   */
  public static void injectFactory(MrtrPostpaidScanSimFragment instance, MrtrPostpaidValidateBarcodeViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidScanSimFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
