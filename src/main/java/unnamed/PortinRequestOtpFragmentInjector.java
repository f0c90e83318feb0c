package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpRequestOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for PortinRequestOtpFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class PortinRequestOtpFragmentInjector {
  private PortinRequestOtpFragmentInjector() {
  }

  public static void injectImManager(PortinRequestOtpFragment instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }

  public static void injectPresenter(PortinRequestOtpFragment instance, MnpRequestOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
