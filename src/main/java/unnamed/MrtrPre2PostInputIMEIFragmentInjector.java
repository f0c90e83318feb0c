package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostInputIMEIFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostInputIMEIFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostInputIMEIFragmentInjector {
  private MrtrPre2PostInputIMEIFragmentInjector() {
  }

  public static void injectFactoryViewModelPackages(MrtrPre2PostInputIMEIFragment instance, PrePostViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
