package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpVerifyOTPPresenter;

/**
 * Members injector DaggerAppComponent calls for MnpVerifyOtpFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpVerifyOtpFragmentInjector {
  private MnpVerifyOtpFragmentInjector() {
  }

  public static void injectInputMethodManager(MnpVerifyOtpFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectPresenter(MnpVerifyOtpFragment instance, MnpVerifyOTPPresenter presenter) {
    instance.presenter = presenter;
  }
}
