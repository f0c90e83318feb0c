/*
 * Stores the four dependencies the AtHome OTP verify fragment reads: two presenters, the input
 * method manager and the temporary cache. Each method only writes its argument into one field of
 * the given instance, so the calls touch separate fields and can run in any order.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;

/**
 * Members injector DaggerAppComponent calls for AtHomeVerifyOtpFragment's injected fields, written in
 * the generated style (AtHomeVerifyOtpFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class DtacAtHomeVerifyOtpFragment_MembersInjector {
  /**
   * Private and empty, so the class is only a holder for static setters and is never instantiated.
   */
  private DtacAtHomeVerifyOtpFragment_MembersInjector() {
  }

  public static void injectVerifyOtpPresenter(AtHomeVerifyOtpFragment instance, DtacAtHomeVerifyOtpPresenter verifyOtpPresenter) {
    instance.verifyOtpPresenter = verifyOtpPresenter;
  }

  public static void injectPostpaidConfigPresenter(AtHomeVerifyOtpFragment instance, PostpaidConfigPresenter postpaidConfigPresenter) {
    instance.postpaidConfigPresenter = postpaidConfigPresenter;
  }

  public static void injectImMethod(AtHomeVerifyOtpFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }

  public static void injectTemporaryCache(AtHomeVerifyOtpFragment instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
