package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostInputSubscriberFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostInputSubscriberFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostInputSubscriberFragmentInjector {
  private MrtrPre2PostInputSubscriberFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostInputSubscriberFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
