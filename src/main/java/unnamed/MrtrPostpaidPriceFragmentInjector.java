package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidPriceFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidPriceFragmentInjector {
  private MrtrPostpaidPriceFragmentInjector() {
  }

  public static void injectFileUtil(MrtrPostpaidPriceFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
