package unnamed;

import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;

/**
 * Members injector DaggerAppComponent calls for SplashScreenActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class SplashInjector {
  private SplashInjector() {
  }

  public static void injectTemporaryCache(SplashScreenActivity instance, TemporaryCache value) {
    instance.temporaryCache = value;
  }
}
