package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostFormAddressFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostFormAddressFragmentInjector {
  private Pre2PostFormAddressFragmentInjector() {
  }

  public static void injectValidatePresenter(Pre2PostFormAddressFragment instance, ForgotPasswordPresenter validatePresenter) {
    instance.validatePresenter = validatePresenter;
  }

  public static void injectQueryAddressPresenter(Pre2PostFormAddressFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectFileUtil(Pre2PostFormAddressFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectImMethod(Pre2PostFormAddressFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
