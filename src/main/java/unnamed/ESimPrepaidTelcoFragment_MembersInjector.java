package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidTelcoFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPrepaidTelcoFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPrepaidTelcoFragment_MembersInjector {
  private ESimPrepaidTelcoFragment_MembersInjector() {
  }

  public static void injectConsentNonTelcoViewModelFactory(ESimPrepaidTelcoFragment instance, ConsentNonTelcoViewModelFactory consentNonTelcoViewModelFactory) {
    instance.consentNonTelcoViewModelFactory = consentNonTelcoViewModelFactory;
  }

  public static void injectESimViewModelFactory(ESimPrepaidTelcoFragment instance, ESimViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }
}
