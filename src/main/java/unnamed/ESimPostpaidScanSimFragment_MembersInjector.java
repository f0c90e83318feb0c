package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidScanSimFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidScanSimFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidScanSimFragment_MembersInjector {
  private ESimPostpaidScanSimFragment_MembersInjector() {
  }

  public static void injectCameraPermissionPresenter(ESimPostpaidScanSimFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimPostpaidScanSimFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
