package unnamed;

/**
 * Members injector DaggerAppComponent calls for ConsentNonTelcoFragment's injected fields, written in
 * the generated style (ConsentNonTelcoFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class ConsentNonTelcoFragmentMembersInjector {
  private ConsentNonTelcoFragmentMembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(ConsentNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
