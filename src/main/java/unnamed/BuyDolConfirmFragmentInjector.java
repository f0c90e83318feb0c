package unnamed;

import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolPaymentInfoPresenter;

/**
 * Members injector DaggerAppComponent calls for BuyDolHistoryDetailFragment's injected fields, written in
 * the generated style (BuyDolHistoryDetailFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolConfirmFragmentInjector {
  private BuyDolConfirmFragmentInjector() {
  }

  public static void injectPaymentInfoPresenter(BuyDolHistoryDetailFragment instance, BuyDolPaymentInfoPresenter paymentInfoPresenter) {
    instance.paymentInfoPresenter = paymentInfoPresenter;
  }

  public static void injectMixpanelBuyDol(BuyDolHistoryDetailFragment instance, BuyDolTrackerPresenter mixpanelBuyDol) {
    instance.mixpanelBuyDol = mixpanelBuyDol;
  }
}
