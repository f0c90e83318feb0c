package unnamed;

import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity;

/**
 * Members injector DaggerAppComponent calls for SimActivationActivity's injected fields, written in
 * the generated style (SimActivationActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class SimActivationActivityInjector {
  private SimActivationActivityInjector() {
  }

  public static void injectTemporaryCache(SimActivationActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
