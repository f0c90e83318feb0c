package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector DaggerAppComponent calls for CardPaymentFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class CardPaymentFragment_MembersInjector {
  private CardPaymentFragment_MembersInjector() {
  }

  public static void injectInputMethodManager(CardPaymentFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
