/*
 * Static setters that each assign one dependency to a field of the receipt address fragment: the
 * address lookup presenter, the card reader service, the view model factory and the smart card
 * event presenter. No setter depends on another, so the call order does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressReceiptFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleInputAddressReceiptFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleInputAddressReceiptFragmentInjector {
  private DeviceSaleInputAddressReceiptFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(DeviceSaleInputAddressReceiptFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectCardReaderService(DeviceSaleInputAddressReceiptFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleInputAddressReceiptFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  /**
   * A BusPresenter is stored under the name smartCardEventPresenter, assigned as passed with no
   * null check.
   */
  public static void injectSmartCardEventPresenter(DeviceSaleInputAddressReceiptFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }
}
