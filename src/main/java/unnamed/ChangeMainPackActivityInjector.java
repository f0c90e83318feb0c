package unnamed;

import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity;

/**
 * Members injector DaggerAppComponent calls for ChangeMainPackActivity's injected fields, written in
 * the generated style (ChangeMainPackActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class ChangeMainPackActivityInjector {
  private ChangeMainPackActivityInjector() {
  }

  public static void injectTemporaryCache(ChangeMainPackActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
