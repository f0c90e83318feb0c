package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidSearchPackageActivity (written in the generated style: Kotlin screens get none generated).
 */
public final class MrtrSearchPackageActivityInjector {
  private MrtrSearchPackageActivityInjector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidSearchPackageActivity instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }

  public static void injectPackageAdapter(MrtrPostpaidSearchPackageActivity instance, PostpaidPackageAdapter packageAdapter) {
    instance.packageAdapter = packageAdapter;
  }

  public static void injectMrtrPackageAdapter(MrtrPostpaidSearchPackageActivity instance, PackageGroupAdapter mrtrPackageAdapter) {
    instance.mrtrPackageAdapter = mrtrPackageAdapter;
  }
}
