package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostConsentNonTelcoFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostConsentNonTelcoFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostConsentNonTelcoFragmentInjector {
  private MrtrPre2PostConsentNonTelcoFragmentInjector() {
  }

  public static void injectConsentNonTelcoFactory(MrtrPre2PostConsentNonTelcoFragment instance, ConsentNonTelcoViewModelFactory consentNonTelcoFactory) {
    instance.consentNonTelcoFactory = consentNonTelcoFactory;
  }

  public static void injectMrtrPre2PostViewModelFactory(MrtrPre2PostConsentNonTelcoFragment instance, PrePostViewModelFactory mrtrPre2PostViewModelFactory) {
    instance.mrtrPre2PostViewModelFactory = mrtrPre2PostViewModelFactory;
  }
}
