package unnamed;

/**
 * Members injector DaggerAppComponent calls for BuyDolCardListFragment's injected fields, written in
 * the generated style (BuyDolCardListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolCardListFragmentInjector {
  private BuyDolCardListFragmentInjector() {
  }

  public static void injectTransactionPresenter(BuyDolCardListFragment instance, BuyDolTransactionPresenter transactionPresenter) {
    instance.transactionPresenter = transactionPresenter;
  }

  public static void injectMixpanelBuyDolPresenter(BuyDolCardListFragment instance, BuyDolTrackerPresenter mixpanelBuyDolPresenter) {
    instance.mixpanelBuyDolPresenter = mixpanelBuyDolPresenter;
  }
}
