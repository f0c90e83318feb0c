package unnamed;

import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity;

/**
 * Members injector DaggerAppComponent calls for DtacAtHomeActivity's injected fields, written in
 * the generated style (DtacAtHomeActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class DtacAtHomeActivity_MembersInjector {
  private DtacAtHomeActivity_MembersInjector() {
  }

  public static void injectTemporaryCache(DtacAtHomeActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectPreference(DtacAtHomeActivity instance, AppConfig2 preference) {
    instance.preference = preference;
  }
}
