package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.view.inputmethod.InputMethodManager;
import unnamed.RectifyConfirmPresenter;

/**
 * Members injector DaggerAppComponent calls for RectifyConfirmFragment's @Inject fields, in the generated style
 * (RectifyConfirmFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class RectifyConfirmFragment_MembersInjector {
  private RectifyConfirmFragment_MembersInjector() {
  }

  public static void injectPresenter(RectifyConfirmFragment instance, RectifyConfirmPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInputMethodManager(RectifyConfirmFragment instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }
}
