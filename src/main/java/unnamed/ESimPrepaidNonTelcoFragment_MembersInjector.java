package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidNonTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPrepaidNonTelcoFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPrepaidNonTelcoFragment_MembersInjector {
  private ESimPrepaidNonTelcoFragment_MembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(ESimPrepaidNonTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
