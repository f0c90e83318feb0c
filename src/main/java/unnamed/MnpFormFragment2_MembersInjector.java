package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector DaggerAppComponent calls for MnpFormFragment2's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpFormFragment2_MembersInjector {
  private MnpFormFragment2_MembersInjector() {
  }

  public static void injectImMethod(MnpFormFragment2 instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
