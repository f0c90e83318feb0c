package unnamed;

import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity;

/**
 * Members injector DaggerAppComponent calls for InactiveOwnerActivity's injected fields, written in
 * the generated style (InactiveOwnerActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class InactiveOwnerActivityInjector {
  private InactiveOwnerActivityInjector() {
  }

  public static void injectTemporaryCache(InactiveOwnerActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
