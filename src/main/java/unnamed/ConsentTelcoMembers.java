package unnamed;

/**
 * Members injector DaggerAppComponent calls for ConsentTelcoFragment's own field (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class ConsentTelcoMembers {
  private ConsentTelcoMembers() {
  }

  public static void injectViewModelConsentNonTelcoFactory(ConsentTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
