package unnamed;

/**
 * Members injector DaggerAppComponent calls for PrepaidRegistrationFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class PrepaidRegistrationFragmentInjector {
  private PrepaidRegistrationFragmentInjector() {
  }

  public static void injectMrtrPrepaidRegistrationViewModelFactory(PrepaidRegistrationFragment instance, MrtrPrepaidRegistrationViewModelFactory mrtrPrepaidRegistrationViewModelFactory) {
    instance.mrtrPrepaidRegistrationViewModelFactory = mrtrPrepaidRegistrationViewModelFactory;
  }
}
