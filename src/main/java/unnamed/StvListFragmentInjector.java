package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvListFragment;

/**
 * Members injector DaggerAppComponent calls for StvListFragment's injected fields, written in
 * the generated style (StvListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class StvListFragmentInjector {
  private StvListFragmentInjector() {
  }

  public static void injectPresenter(StvListFragment instance, StvListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImManager(StvListFragment instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }
}
