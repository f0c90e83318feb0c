package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostActivity (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostActivityInjector {
  private MrtrPre2PostActivityInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostActivity instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
