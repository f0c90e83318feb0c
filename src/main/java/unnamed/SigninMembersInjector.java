package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;

/**
 * Members injector DaggerAppComponent calls for SigninActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class SigninMembersInjector {
  private SigninMembersInjector() {
  }

  public static void injectViewModelFactory(SigninActivity instance, RetailerViewModelFactory value) {
    instance.viewModelFactory = value;
  }

  public static void injectGetProfileViewModelFactory(SigninActivity instance, GetProfileViewModelFactory value) {
    instance.getProfileViewModelFactory = value;
  }

  public static void injectImManager(SigninActivity instance, InputMethodManager value) {
    instance.imManager = value;
  }

  public static void injectTemporaryCache(SigninActivity instance, TemporaryCache value) {
    instance.temporaryCache = value;
  }
}
