package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressIdCardFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleInputAddressIdCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleInputAddressIdCardFragmentInjector {
  private DeviceSaleInputAddressIdCardFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(DeviceSaleInputAddressIdCardFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleInputAddressIdCardFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
