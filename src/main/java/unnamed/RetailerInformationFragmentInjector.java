package unnamed;

/**
 * Members injector for RetailerInformationFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class RetailerInformationFragmentInjector {
  private RetailerInformationFragmentInjector() {
  }

  public static void injectFactory(RetailerInformationFragment instance, MrtrOnlineRegistrationViewModelFactory factory) {
    instance.factory = factory;
  }
}
