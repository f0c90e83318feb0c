package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimConsentTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimConsentTelcoFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrMultiSimConsentTelcoFragment_MembersInjector {
  private MrtrMultiSimConsentTelcoFragment_MembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrMultiSimConsentTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
