package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentNonTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidConsentNonTelcoFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidConsentNonTelcoFragment_MembersInjector {
  private ESimPostpaidConsentNonTelcoFragment_MembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(ESimPostpaidConsentNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
