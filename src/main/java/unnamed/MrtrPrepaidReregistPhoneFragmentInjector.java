/*
 * Four static setters that fill the fields of the re-registration phone fragment, one dependency
 * per call. The calls are independent of each other. MrtrPrepaidReregistPhoneFragment has no
 * import, so it resolves inside package unnamed.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistPhoneFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistPhoneFragmentInjector {
  /**
   * The constructor is private; only the static setters are used.
   */
  private MrtrPrepaidReregistPhoneFragmentInjector() {
  }

  /**
   * The field takes a general RepositoryViewModelFactory rather than a type tied to one view
   * model.
   */
  public static void injectGetAuthorizationByRTRViewModelFactory(MrtrPrepaidReregistPhoneFragment instance, RepositoryViewModelFactory getAuthorizationByRTRViewModelFactory) {
    instance.getAuthorizationByRTRViewModelFactory = getAuthorizationByRTRViewModelFactory;
  }

  public static void injectOtpTransactionViewModelFactory(MrtrPrepaidReregistPhoneFragment instance, OtpTransactionViewModelFactory otpTransactionViewModelFactory) {
    instance.otpTransactionViewModelFactory = otpTransactionViewModelFactory;
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistPhoneFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  /**
   * A null argument is stored unchanged; no check is made.
   */
  public static void injectImMethod(MrtrPrepaidReregistPhoneFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
