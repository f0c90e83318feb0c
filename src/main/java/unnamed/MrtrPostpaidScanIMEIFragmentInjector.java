package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidScanIMEIFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidScanIMEIFragmentInjector {
  private MrtrPostpaidScanIMEIFragmentInjector() {
  }

  public static void injectCameraPermissionPresenter(MrtrPostpaidScanIMEIFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidScanIMEIFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
