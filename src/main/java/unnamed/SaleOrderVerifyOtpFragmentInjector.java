package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.saleOrder.SaleOrderVerifyOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for SaleOrderVerifyOtpFragment's injected fields, written in
 * the generated style (SaleOrderVerifyOtpFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class SaleOrderVerifyOtpFragmentInjector {
  private SaleOrderVerifyOtpFragmentInjector() {
  }

  public static void injectVerifyOtpPresenter(SaleOrderVerifyOtpFragment instance, SaleOrderVerifyOtpPresenter verifyOtpPresenter) {
    instance.verifyOtpPresenter = verifyOtpPresenter;
  }

  public static void injectImMethod(SaleOrderVerifyOtpFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
