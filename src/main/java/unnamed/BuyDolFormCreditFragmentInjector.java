package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolFormCreditFragment;

/**
 * Members injector DaggerAppComponent calls for BuyDolFormCreditFragment's injected fields, written in
 * the generated style (BuyDolFormCreditFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolFormCreditFragmentInjector {
  private BuyDolFormCreditFragmentInjector() {
  }

  public static void injectChargePresenter(BuyDolFormCreditFragment instance, BuyDolChargePresenter chargePresenter) {
    instance.chargePresenter = chargePresenter;
  }

  public static void injectPresenter(BuyDolFormCreditFragment instance, BuyDolTokenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTransactionPresenter(BuyDolFormCreditFragment instance, BuyDolTransactionPresenter transactionPresenter) {
    instance.transactionPresenter = transactionPresenter;
  }

  public static void injectMixpanelBuyDol(BuyDolFormCreditFragment instance, BuyDolTrackerPresenter mixpanelBuyDol) {
    instance.mixpanelBuyDol = mixpanelBuyDol;
  }
}
