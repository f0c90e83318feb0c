package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostVerifyOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for Pre2PostOtpVerifyFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostOtpVerifyFragmentInjector {
  private Pre2PostOtpVerifyFragmentInjector() {
  }

  public static void injectImMethod(Pre2PostOtpVerifyFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }

  public static void injectOtpPresenter(Pre2PostOtpVerifyFragment instance, Pre2PostOtpPresenter otpPresenter) {
    instance.otpPresenter = otpPresenter;
  }

  public static void injectVerifyOtpPresenter(Pre2PostOtpVerifyFragment instance, Pre2PostVerifyOtpPresenter verifyOtpPresenter) {
    instance.verifyOtpPresenter = verifyOtpPresenter;
  }
}
