package unnamed;

/**
 * Members injector DaggerAppComponent calls for PrepaidDialogFragment's injected fields, written in
 * the generated style (PrepaidDialogFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidDialogFragmentMembersInjector {
  private PrepaidDialogFragmentMembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(PrepaidDialogFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
