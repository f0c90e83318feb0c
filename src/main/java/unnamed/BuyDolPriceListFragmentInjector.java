package unnamed;

import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolPaymentInfoPresenter;

/**
 * Members injector DaggerAppComponent calls for BuyDolNoPriceFragment's injected fields, written in
 * the generated style (BuyDolNoPriceFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolPriceListFragmentInjector {
  private BuyDolPriceListFragmentInjector() {
  }

  public static void injectPaymentInfoPresenter(BuyDolNoPriceFragment instance, BuyDolPaymentInfoPresenter paymentInfoPresenter) {
    instance.paymentInfoPresenter = paymentInfoPresenter;
  }

  public static void injectMixpanelBuyDol(BuyDolNoPriceFragment instance, BuyDolTrackerPresenter mixpanelBuyDol) {
    instance.mixpanelBuyDol = mixpanelBuyDol;
  }
}
