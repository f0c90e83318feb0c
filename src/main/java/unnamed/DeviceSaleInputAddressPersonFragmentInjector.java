package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPersonFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleInputAddressPersonFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleInputAddressPersonFragmentInjector {
  private DeviceSaleInputAddressPersonFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(DeviceSaleInputAddressPersonFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleInputAddressPersonFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
