package unnamed;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidDefaultPackageFragment2's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidDefaultPackageFragment2_MembersInjector {
  private ESimPostpaidDefaultPackageFragment2_MembersInjector() {
  }

  public static void injectFactoryViewModelPackages(ESimPostpaidDefaultPackageFragment2 instance, ESimPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
