package unnamed;

import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleSuccessFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleSuccessFragmentInjector {
  private DeviceSaleSuccessFragmentInjector() {
  }

  public static void injectChangeSimReasonPresenter(DeviceSaleSuccessFragment instance, ChangeSimReasonPresenter changeSimReasonPresenter) {
    instance.changeSimReasonPresenter = changeSimReasonPresenter;
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleSuccessFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  public static void injectFileUtil(DeviceSaleSuccessFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
