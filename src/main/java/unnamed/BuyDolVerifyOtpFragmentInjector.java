/*
 * Static setters that place into a BuyDolVerifyOtpFragment the session repository and three
 * presenters: OTP verification, OTP request and direct-account charge. Each method writes exactly
 * one field and keeps no state. Because the calls are independent, their order does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolChargeDirectAccountPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolVerifyOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for BuyDolVerifyOtpFragment's injected fields, written in
 * the generated style (BuyDolVerifyOtpFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolVerifyOtpFragmentInjector {
  /**
   * Private constructor; the class is used only through its static methods.
   */
  private BuyDolVerifyOtpFragmentInjector() {
  }

  public static void injectRtrRepository(BuyDolVerifyOtpFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectVerifyOtpPresenter(BuyDolVerifyOtpFragment instance, BuyDolVerifyOtpPresenter verifyOtpPresenter) {
    instance.verifyOtpPresenter = verifyOtpPresenter;
  }

  public static void injectRequestOtpPresenter(BuyDolVerifyOtpFragment instance, DolRequestOtpPresenter requestOtpPresenter) {
    instance.requestOtpPresenter = requestOtpPresenter;
  }

  /**
   * Sets the presenter the fragment uses to charge a linked bank account.
   */
  public static void injectBuyDolChargeDirectAccountPresenter(BuyDolVerifyOtpFragment instance, BuyDolChargeDirectAccountPresenter buyDolChargeDirectAccountPresenter) {
    instance.buyDolChargeDirectAccountPresenter = buyDolChargeDirectAccountPresenter;
  }
}
