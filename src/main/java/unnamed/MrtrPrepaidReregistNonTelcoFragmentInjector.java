package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.telco.MrtrPrepaidReregistNonTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistNonTelcoFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistNonTelcoFragmentInjector {
  private MrtrPrepaidReregistNonTelcoFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrPrepaidReregistNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
