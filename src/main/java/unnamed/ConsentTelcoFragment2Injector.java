package unnamed;

/**
 * Members injector DaggerAppComponent calls for ConsentTelcoFragment2's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class ConsentTelcoFragment2Injector {
  private ConsentTelcoFragment2Injector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(ConsentTelcoFragment2 instance, ViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
