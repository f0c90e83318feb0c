/*
 * Static setters that each store one presenter in a BuyDolCreditCardFragment field: token,
 * transaction, delete-card, charge (V2) and tracker. The class keeps no state of its own, and the
 * calls don't depend on each other, so their order does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolCreditCardFragment;

/**
 * Members injector DaggerAppComponent calls for BuyDolCreditCardFragment's injected fields, written in
 * the generated style (BuyDolCreditCardFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolCreditCardFragmentInjector {
  /**
   * Private, so the class is never instantiated and only its static setters are used.
   */
  private BuyDolCreditCardFragmentInjector() {
  }

  public static void injectBuyDolTokenPresenter(BuyDolCreditCardFragment instance, BuyDolTokenPresenter buyDolTokenPresenter) {
    instance.buyDolTokenPresenter = buyDolTokenPresenter;
  }

  public static void injectTransactionPresenter(BuyDolCreditCardFragment instance, BuyDolTransactionPresenter transactionPresenter) {
    instance.transactionPresenter = transactionPresenter;
  }

  public static void injectDeleteCardPresenter(BuyDolCreditCardFragment instance, BuyDolDeleteCardPresenter deleteCardPresenter) {
    instance.deleteCardPresenter = deleteCardPresenter;
  }

  /**
   * Fills the field named chargeCardV2Presenter with a BuyDolChargeV2Presenter.
   */
  public static void injectChargeCardV2Presenter(BuyDolCreditCardFragment instance, BuyDolChargeV2Presenter chargeCardV2Presenter) {
    instance.chargeCardV2Presenter = chargeCardV2Presenter;
  }

  public static void injectMixpanelBuyDolPresenter(BuyDolCreditCardFragment instance, BuyDolTrackerPresenter mixpanelBuyDolPresenter) {
    instance.mixpanelBuyDolPresenter = mixpanelBuyDolPresenter;
  }
}
