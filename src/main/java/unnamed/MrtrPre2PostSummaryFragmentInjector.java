package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSummaryFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostSummaryFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostSummaryFragmentInjector {
  private MrtrPre2PostSummaryFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrPre2PostSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
