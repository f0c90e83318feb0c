package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPassportFormFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostPassportFormFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostPassportFormFragment_MembersInjector {
  private Pre2PostPassportFormFragment_MembersInjector() {
  }

  public static void injectImMethod(Pre2PostPassportFormFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
