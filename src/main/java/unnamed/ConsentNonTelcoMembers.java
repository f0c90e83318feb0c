package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrMnpConsentNonTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpConsentNonTelcoFragment's own field (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class ConsentNonTelcoMembers {
  private ConsentNonTelcoMembers() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrMnpConsentNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
