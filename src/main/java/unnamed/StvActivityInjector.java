package unnamed;

import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity;

/**
 * Members injector DaggerAppComponent calls for StvActivity's injected fields, written in
 * the generated style (StvActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class StvActivityInjector {
  private StvActivityInjector() {
  }

  public static void injectTemporaryCache(StvActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
