package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidConsentTelcoFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidConsentTelcoFragment_MembersInjector {
  private ESimPostpaidConsentTelcoFragment_MembersInjector() {
  }

  public static void injectConsentViewModelFactory(ESimPostpaidConsentTelcoFragment instance, ConsentNonTelcoViewModelFactory consentViewModelFactory) {
    instance.consentViewModelFactory = consentViewModelFactory;
  }
}
