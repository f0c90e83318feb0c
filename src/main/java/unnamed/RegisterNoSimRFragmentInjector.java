package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterNoSimRFragment;

/**
 * Members injector DaggerAppComponent calls for RegisterNoSimRFragment's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class RegisterNoSimRFragmentInjector {
  private RegisterNoSimRFragmentInjector() {
  }

  public static void injectInputMethodManager(RegisterNoSimRFragment instance, InputMethodManager value) {
    instance.inputMethodManager = value;
  }

  public static void injectRegisterPresenter(RegisterNoSimRFragment instance, RegisterNoSimPresenter value) {
    instance.registerPresenter = value;
  }
}
