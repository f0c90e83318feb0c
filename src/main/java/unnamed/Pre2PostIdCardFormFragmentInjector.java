package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardFormFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostIdCardFormFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostIdCardFormFragmentInjector {
  private Pre2PostIdCardFormFragmentInjector() {
  }

  public static void injectInputMethodManager(Pre2PostIdCardFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
