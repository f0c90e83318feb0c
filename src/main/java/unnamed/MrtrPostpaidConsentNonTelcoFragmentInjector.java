package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentNonTelcoFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidConsentNonTelcoFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidConsentNonTelcoFragmentInjector {
  private MrtrPostpaidConsentNonTelcoFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrPostpaidConsentNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
