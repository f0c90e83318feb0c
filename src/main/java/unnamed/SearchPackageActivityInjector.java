/*
 * Assigns ESimPostpaidSearchPackageActivity's injected fields one at a time: each static method
 * takes the activity and one dependency and writes it straight into the matching field.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity;

/**
 * Members injector for ESimPostpaidSearchPackageActivity's @Inject fields (written in the generated style: Kotlin screens get none generated).
 */
public final class SearchPackageActivityInjector {
  private SearchPackageActivityInjector() {
  }

  public static void injectFactoryViewModelPackages(ESimPostpaidSearchPackageActivity instance, ESimPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }

  public static void injectPackageAdapter(ESimPostpaidSearchPackageActivity instance, PostpaidPackageAdapter packageAdapter) {
    instance.packageAdapter = packageAdapter;
  }

  /**
   * The group adapter goes into mrtrPackageAdapter, apart from the plain packageAdapter.
   */
  public static void injectMrtrPackageAdapter(ESimPostpaidSearchPackageActivity instance, PackageGroupAdapter mrtrPackageAdapter) {
    instance.mrtrPackageAdapter = mrtrPackageAdapter;
  }
}
