package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidPackageFragment2 (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidPackageFragment2Injector {
  private MrtrPostpaidPackageFragment2Injector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPostpaidPackageFragment2 instance, MrtrPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
