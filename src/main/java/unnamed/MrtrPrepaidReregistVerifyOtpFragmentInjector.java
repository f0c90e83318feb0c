/*
 * Four static setters that fill the re-registration OTP verify fragment. Each call writes one
 * field and has no effect on the others. A null argument is stored as it is.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistVerifyOtpFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistVerifyOtpFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistVerifyOtpFragmentInjector {
  /**
   * The constructor is private, so the class is never instantiated.
   */
  private MrtrPrepaidReregistVerifyOtpFragmentInjector() {
  }

  /**
   * The OTP factory is the same type that the phone fragment receives.
   */
  public static void injectOtpTransactionViewModelFactory(MrtrPrepaidReregistVerifyOtpFragment instance, OtpTransactionViewModelFactory otpTransactionViewModelFactory) {
    instance.otpTransactionViewModelFactory = otpTransactionViewModelFactory;
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistVerifyOtpFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  /**
   * The field is typed CardReader, as on the form fragment.
   */
  public static void injectCardReaderService(MrtrPrepaidReregistVerifyOtpFragment instance, CardReader cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  /**
   * imMethod is typed InputMethodManager.
   */
  public static void injectImMethod(MrtrPrepaidReregistVerifyOtpFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
