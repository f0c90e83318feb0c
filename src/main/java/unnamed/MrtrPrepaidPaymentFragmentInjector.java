package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidPaymentFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidPaymentFragmentInjector {
  private MrtrPrepaidPaymentFragmentInjector() {
  }

  public static void injectInputMethodManager(MrtrPrepaidPaymentFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
