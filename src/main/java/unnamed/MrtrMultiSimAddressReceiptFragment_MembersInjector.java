/*
 * Sets MrtrMultiSimAddressReceiptFragment's smart card event presenter, address query presenter
 * and card reader. Each method is a single field assignment with no checks, so the fragment keeps
 * whatever was passed last, null included.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimAddressReceiptFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimAddressReceiptFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrMultiSimAddressReceiptFragment_MembersInjector {
  private MrtrMultiSimAddressReceiptFragment_MembersInjector() {
  }

  public static void injectSmartCardEventPresenter(MrtrMultiSimAddressReceiptFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectQueryAddressPresenter(MrtrMultiSimAddressReceiptFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  /**
   * The parameter is a CardReader, though the field and method are named for a card reader
   * service; the field's type must accept a CardReader for this to compile.
   */
  public static void injectCardReaderService(MrtrMultiSimAddressReceiptFragment instance, CardReader cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
