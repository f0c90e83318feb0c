package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimAddressReceiptFragment;

/**
 * Members injector DaggerAppComponent calls for ESimAddressReceiptFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimAddressReceiptFragment_MembersInjector {
  private ESimAddressReceiptFragment_MembersInjector() {
  }

  public static void injectQueryAddressPresenter(ESimAddressReceiptFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectSmartCardEventPresenter(ESimAddressReceiptFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(ESimAddressReceiptFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
