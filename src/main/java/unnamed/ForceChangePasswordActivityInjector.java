package unnamed;

import th.co.fensalia.android.dtacone.view.activity.force_change_password.ForceChangePasswordActivity;

/**
 * Members injector DaggerAppComponent calls for ForceChangePasswordActivity's injected fields, written in
 * the generated style (ForceChangePasswordActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class ForceChangePasswordActivityInjector {
  private ForceChangePasswordActivityInjector() {
  }

  public static void injectTemporaryCache(ForceChangePasswordActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
