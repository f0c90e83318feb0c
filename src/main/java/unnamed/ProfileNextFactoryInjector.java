package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on ProfileNextFactory (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class ProfileNextFactoryInjector {
  private ProfileNextFactoryInjector() {
  }

  public static void injectViewModelFactory(ProfileNextFactory instance, DeviceSaleViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
