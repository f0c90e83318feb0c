package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for ReLoginFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ReLoginFragmentInjector {
  private ReLoginFragmentInjector() {
  }

  public static void injectLoginPresenter(ReLoginFragment instance, LoginPresenter value) {
    instance.loginPresenter = value;
  }

  public static void injectRequestOtpPresenter(ReLoginFragment instance, NewRequestOtpPresenter value) {
    instance.requestOtpPresenter = value;
  }

  public static void injectForceChangePasswordPresenter(ReLoginFragment instance, ForceChangePasswordOtpPresenter value) {
    instance.forceChangePasswordPresenter = value;
  }

  public static void injectImManager(ReLoginFragment instance, InputMethodManager value) {
    instance.imManager = value;
  }
}
