package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidPackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidPackageFragmentInjector {
  private MrtrPostpaidPackageFragmentInjector() {
  }

  public static void injectThreadService(MrtrPostpaidPackageFragment instance, ThreadService threadService) {
    instance.threadService = threadService;
  }

  public static void injectViewModelFactory(MrtrPostpaidPackageFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPostpaidPackageSetFactory(MrtrPostpaidPackageFragment instance, PostpaidPackageSetViewModelFactory postpaidPackageSetFactory) {
    instance.postpaidPackageSetFactory = postpaidPackageSetFactory;
  }
}
