package unnamed;

import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;

/**
 * Members injector DaggerAppComponent calls for HomeActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class HomeActivityNavInjector {
  private HomeActivityNavInjector() {
  }

  public static void injectPfRepository(HomeActivity instance, AppConfig2 value) {
    instance.pfRepository = value;
  }

  public static void injectRtrRepository(HomeActivity instance, RtrRepository value) {
    instance.rtrRepository = value;
  }

  public static void injectTemporaryCache(HomeActivity instance, TemporaryCache value) {
    instance.temporaryCache = value;
  }
}
