/*
 * Passes MrtrInputAddressReceiptFragment a BusPresenter kept as smartCardEventPresenter, its card
 * reader service and its address query presenter. The three methods are independent plain
 * assignments, so the order in which they are called does not matter, and none of them checks for
 * null.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressReceiptFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrInputAddressReceiptFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrInputAddressReceiptFragmentInjector {
  /**
   * Private: the class only holds static methods.
   */
  private MrtrInputAddressReceiptFragmentInjector() {
  }

  public static void injectSmartCardEventPresenter(MrtrInputAddressReceiptFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(MrtrInputAddressReceiptFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectQueryAddressPresenter(MrtrInputAddressReceiptFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
