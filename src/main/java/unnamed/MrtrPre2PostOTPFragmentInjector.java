package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostOTPFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostOTPFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostOTPFragmentInjector {
  private MrtrPre2PostOTPFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostOTPFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImMethod(MrtrPre2PostOTPFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
