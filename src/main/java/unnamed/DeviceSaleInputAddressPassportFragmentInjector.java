package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPassportFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleInputAddressPassportFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleInputAddressPassportFragmentInjector {
  private DeviceSaleInputAddressPassportFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(DeviceSaleInputAddressPassportFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleInputAddressPassportFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
