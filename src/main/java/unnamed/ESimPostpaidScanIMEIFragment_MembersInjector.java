package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidScanIMEIFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidScanIMEIFragment_MembersInjector {
  private ESimPostpaidScanIMEIFragment_MembersInjector() {
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimPostpaidScanIMEIFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }

  public static void injectCameraPermissionPresenter(ESimPostpaidScanIMEIFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
    instance.cameraPermissionPresenter = cameraPermissionPresenter;
  }
}
