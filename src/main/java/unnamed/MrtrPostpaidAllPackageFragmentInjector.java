package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidAllPackageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidAllPackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidAllPackageFragmentInjector {
  private MrtrPostpaidAllPackageFragmentInjector() {
  }

  public static void injectDependencyFactory(MrtrPostpaidAllPackageFragment instance, ThreadService dependencyFactory) {
    instance.dependencyFactory = dependencyFactory;
  }

  public static void injectViewModelFactory(MrtrPostpaidAllPackageFragment instance, PostpaidPackageSetViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidAllPackageFragment instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
