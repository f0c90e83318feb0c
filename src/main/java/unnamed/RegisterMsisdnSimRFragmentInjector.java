package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterMsisdnSimRFragment;

/**
 * Members injector DaggerAppComponent calls for RegisterMsisdnSimRFragment's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class RegisterMsisdnSimRFragmentInjector {
  private RegisterMsisdnSimRFragmentInjector() {
  }

  public static void injectInputMethodManager(RegisterMsisdnSimRFragment instance, InputMethodManager value) {
    instance.inputMethodManager = value;
  }

  public static void injectRegisterPresenter(RegisterMsisdnSimRFragment instance, RegisterPresenter value) {
    instance.registerPresenter = value;
  }
}
