package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDxAllPackageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidDxAllPackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidDxAllPackageFragmentInjector {
  private MrtrPostpaidDxAllPackageFragmentInjector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidDxAllPackageFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
