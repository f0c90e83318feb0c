package unnamed;

/**
 * Members injector DaggerAppComponent calls for BuyDolPrompt's injected fields, written in
 * the generated style (BuyDolPrompt is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolRequestFragmentInjector {
  private BuyDolRequestFragmentInjector() {
  }

  public static void injectAddBankPresenter(BuyDolPrompt instance, BuyDolAddBankPresenter addBankPresenter) {
    instance.addBankPresenter = addBankPresenter;
  }
}
