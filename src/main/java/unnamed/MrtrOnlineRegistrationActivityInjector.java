package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity;

/**
 * Members injector for MrtrOnlineRegistrationActivity's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MrtrOnlineRegistrationActivityInjector {
  private MrtrOnlineRegistrationActivityInjector() {
  }

  public static void injectFactory(MrtrOnlineRegistrationActivity instance, MrtrOnlineRegistrationViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectTemporaryCache(MrtrOnlineRegistrationActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
