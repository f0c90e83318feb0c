package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidNonTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidNonTelcoFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidNonTelcoFragmentInjector {
  private MrtrPrepaidNonTelcoFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrPrepaidNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectMrtrPrepaidRegistrationViewModelFactory(MrtrPrepaidNonTelcoFragment instance, MrtrPrepaidRegistrationViewModelFactory mrtrPrepaidRegistrationViewModelFactory) {
    instance.mrtrPrepaidRegistrationViewModelFactory = mrtrPrepaidRegistrationViewModelFactory;
  }
}
