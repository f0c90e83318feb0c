package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDefaultPackageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidDefaultPackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidDefaultPackageFragmentInjector {
  private MrtrPostpaidDefaultPackageFragmentInjector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidDefaultPackageFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
