package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidPaymentFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidPaymentFragment_MembersInjector {
  private ESimPostpaidPaymentFragment_MembersInjector() {
  }

  public static void injectImMethod(ESimPostpaidPaymentFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
