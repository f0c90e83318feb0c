package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostInputOtherCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostInputOtherCardFragmentInjector {
  private MrtrPre2PostInputOtherCardFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostInputOtherCardFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
