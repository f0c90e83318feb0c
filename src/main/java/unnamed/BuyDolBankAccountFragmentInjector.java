package unnamed;

import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolListDirectAccountPresenter;

/**
 * Members injector DaggerAppComponent calls for BuyDolBankAccountFragment's injected fields, written in
 * the generated style (BuyDolBankAccountFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolBankAccountFragmentInjector {
  private BuyDolBankAccountFragmentInjector() {
  }

  public static void injectRtrRepository(BuyDolBankAccountFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectRequestOtpPresenter(BuyDolBankAccountFragment instance, DolRequestOtpPresenter requestOtpPresenter) {
    instance.requestOtpPresenter = requestOtpPresenter;
  }

  public static void injectListDirectAccountPresenter(BuyDolBankAccountFragment instance, BuyDolListDirectAccountPresenter listDirectAccountPresenter) {
    instance.listDirectAccountPresenter = listDirectAccountPresenter;
  }
}
