package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentTelcoFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidConsentTelcoFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidConsentTelcoFragmentInjector {
  private MrtrPostpaidConsentTelcoFragmentInjector() {
  }

  public static void injectConsentViewModelFactory(MrtrPostpaidConsentTelcoFragment instance, ConsentNonTelcoViewModelFactory consentViewModelFactory) {
    instance.consentViewModelFactory = consentViewModelFactory;
  }
}
