package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostAllPackageUserLanFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostAllPackageUserLanFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostAllPackageUserLanFragmentInjector {
  private MrtrPre2PostAllPackageUserLanFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostAllPackageUserLanFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
