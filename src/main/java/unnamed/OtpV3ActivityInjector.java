package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity;

/**
 * Members injector DaggerAppComponent calls for OtpV3Activity's @Inject fields (a Kotlin screen:
 * no kapt, so Dagger generates none). BaseActivityInjector sets the base activity's members.
 */
public final class OtpV3ActivityInjector {
  private OtpV3ActivityInjector() {
  }

  public static void injectViewModelFactory(OtpV3Activity instance, RetailerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectGetProfileViewModelFactory(OtpV3Activity instance, GetProfileViewModelFactory getProfileViewModelFactory) {
    instance.getProfileViewModelFactory = getProfileViewModelFactory;
  }

  public static void injectTemporaryCache(OtpV3Activity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectImManager(OtpV3Activity instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }
}
