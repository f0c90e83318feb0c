/*
 * Static setters that each write one dependency straight into a field of a LogInFragment, with no
 * null check and no return value, so calling one again simply overwrites that field. Because the
 * class sits in a different package from LogInFragment, each target field must be public for these
 * assignments to compile.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter;
import th.co.fensalia.android.dtacone.view.fragment.login.LogInFragment;

/**
 * Members injector DaggerAppComponent calls for LogInFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class LogInFragmentInjector {
  /**
   * The private constructor keeps the class from being instantiated; only its static setters are
   * meant to be called.
   */
  private LogInFragmentInjector() {
  }

  public static void injectNewRequestOtpPresenter(LogInFragment instance, NewRequestOtpPresenter value) {
    instance.newRequestOtpPresenter = value;
  }

  public static void injectForceChangePasswordPresenter(LogInFragment instance, ForceChangePasswordOtpPresenter value) {
    instance.forceChangePasswordPresenter = value;
  }

  public static void injectCliPresenter(LogInFragment instance, CliPresenter value) {
    instance.cliPresenter = value;
  }

  public static void injectPfRepository(LogInFragment instance, AppConfig2 value) {
    instance.pfRepository = value;
  }

  public static void injectViewModelFactory(LogInFragment instance, LoginMrtrViewModelFactory value) {
    instance.viewModelFactory = value;
  }

  public static void injectGetProfileViewModelFactory(LogInFragment instance, GetProfileViewModelFactory value) {
    instance.getProfileViewModelFactory = value;
  }

  public static void injectImManager(LogInFragment instance, InputMethodManager value) {
    instance.imManager = value;
  }
}
