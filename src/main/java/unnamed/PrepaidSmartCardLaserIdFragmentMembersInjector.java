package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardLaserIdFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidSmartCardLaserIdFragment's injected fields, written in
 * the generated style (PrepaidSmartCardLaserIdFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidSmartCardLaserIdFragmentMembersInjector {
  private PrepaidSmartCardLaserIdFragmentMembersInjector() {
  }

  public static void injectInputMethodManager(PrepaidSmartCardLaserIdFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
