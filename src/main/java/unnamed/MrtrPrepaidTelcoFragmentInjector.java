package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidTelcoFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidTelcoFragmentInjector {
  private MrtrPrepaidTelcoFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrPrepaidTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectMrtrPrepaidRegistrationViewModelFactory(MrtrPrepaidTelcoFragment instance, MrtrPrepaidRegistrationViewModelFactory mrtrPrepaidRegistrationViewModelFactory) {
    instance.mrtrPrepaidRegistrationViewModelFactory = mrtrPrepaidRegistrationViewModelFactory;
  }
}
