package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostConsentTelcoFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostConsentTelcoFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostConsentTelcoFragmentInjector {
  private MrtrPre2PostConsentTelcoFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrPre2PostConsentTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectMrtrPre2PostViewModelFactory(MrtrPre2PostConsentTelcoFragment instance, PrePostViewModelFactory mrtrPre2PostViewModelFactory) {
    instance.mrtrPre2PostViewModelFactory = mrtrPre2PostViewModelFactory;
  }
}
