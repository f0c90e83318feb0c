package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimPrepaidNonTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimPrepaidNonTelcoFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class NonTelcoInjector {
  private NonTelcoInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrMultiSimPrepaidNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
