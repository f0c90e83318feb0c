package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostOtherCardFormFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostOtherCardFormFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class OtherCardFormFragment_MembersInjector {
  private OtherCardFormFragment_MembersInjector() {
  }

  public static void injectInputMethodManager(Pre2PostOtherCardFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
