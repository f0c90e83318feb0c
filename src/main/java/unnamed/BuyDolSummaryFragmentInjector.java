package unnamed;

/**
 * Members injector DaggerAppComponent calls for BuyDolSummaryFragment's injected fields, written in
 * the generated style (BuyDolSummaryFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolSummaryFragmentInjector {
  private BuyDolSummaryFragmentInjector() {
  }

  public static void injectPresenter(BuyDolSummaryFragment instance, BuyDolSummaryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectThreadService(BuyDolSummaryFragment instance, ThreadService threadService) {
    instance.threadService = threadService;
  }
}
