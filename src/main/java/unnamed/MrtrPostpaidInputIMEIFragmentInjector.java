package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputIMEIFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidInputIMEIFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidInputIMEIFragmentInjector {
  private MrtrPostpaidInputIMEIFragmentInjector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidInputIMEIFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
