package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.change_password.ChangePasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.change_password.ChangePasswordFragment;

/**
 * Members injector DaggerAppComponent calls for ChangePasswordFragment's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class ChangePasswordInjector {
  private ChangePasswordInjector() {
  }

  public static void injectPresenter(ChangePasswordFragment instance, ChangePasswordPresenter value) {
    instance.presenter = value;
  }

  public static void injectInputMethodManager2(ChangePasswordFragment instance, InputMethodManager value) {
    instance.inputMethodManager2 = value;
  }
}
