/*
 * Fills three fields of MrtrPrepaidAddressReceiptFragment: an event bus presenter, an address
 * query presenter and a card reader service. Each static setter is a single unchecked assignment
 * into the fragment, so a null is kept as passed, and calling the same setter twice leaves the
 * second value in place.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidAddressReceiptFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidAddressReceiptFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidAddressReceiptFragmentInjector {
  /**
   * Blocks instantiation from outside the class.
   */
  private MrtrPrepaidAddressReceiptFragmentInjector() {
  }

  public static void injectSmartCardEventPresenter(MrtrPrepaidAddressReceiptFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectQueryAddressPresenter(MrtrPrepaidAddressReceiptFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectCardReaderService(MrtrPrepaidAddressReceiptFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
