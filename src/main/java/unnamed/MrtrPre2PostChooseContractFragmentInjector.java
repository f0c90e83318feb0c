package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseContractFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostChooseContractFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostChooseContractFragmentInjector {
  private MrtrPre2PostChooseContractFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostChooseContractFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
