package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostFormFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostFormFragmentInjector {
  private Pre2PostFormFragmentInjector() {
  }

  public static void injectPresenter(Pre2PostFormFragment instance, ForgotPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInputMethodManager(Pre2PostFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectOtpPresenter(Pre2PostFormFragment instance, th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostOtpPresenter otpPresenter) {
    instance.otpPresenter = otpPresenter;
  }
}
