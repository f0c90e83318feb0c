package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputSimFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidInputSimFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidInputSimFragmentInjector {
  private MrtrPostpaidInputSimFragmentInjector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidInputSimFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }

  public static void injectFactory(MrtrPostpaidInputSimFragment instance, MrtrPostpaidValidateBarcodeViewModelFactory factory) {
    instance.factory = factory;
  }
}
