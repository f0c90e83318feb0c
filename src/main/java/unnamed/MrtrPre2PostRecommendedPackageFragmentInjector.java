package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostRecommendedPackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostRecommendedPackageFragmentInjector {
  private MrtrPre2PostRecommendedPackageFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostRecommendedPackageFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
