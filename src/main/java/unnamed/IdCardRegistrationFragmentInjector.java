package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on IdCardRegistrationFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class IdCardRegistrationFragmentInjector {
  private IdCardRegistrationFragmentInjector() {
  }

  public static void injectViewModelFactory(IdCardRegistrationFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
