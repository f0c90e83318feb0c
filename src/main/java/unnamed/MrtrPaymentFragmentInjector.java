package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPaymentFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPaymentFragmentInjector {
  private MrtrPaymentFragmentInjector() {
  }

  public static void injectImMethod(MrtrPaymentFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
