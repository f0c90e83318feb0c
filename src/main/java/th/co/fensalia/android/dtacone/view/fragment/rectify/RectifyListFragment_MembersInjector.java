package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.view.inputmethod.InputMethodManager;
import unnamed.RectifyPresenter;

/**
 * Members injector DaggerAppComponent calls for RectifyListFragment's @Inject fields, in the generated style
 * (RectifyListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class RectifyListFragment_MembersInjector {
  private RectifyListFragment_MembersInjector() {
  }

  public static void injectPresenter(RectifyListFragment instance, RectifyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInputMethodManager(RectifyListFragment instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }
}
