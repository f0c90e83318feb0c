package unnamed;

/**
 * Members injector DaggerAppComponent calls for ESimPriceFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPriceFragment_MembersInjector {
  private ESimPriceFragment_MembersInjector() {
  }

  public static void injectFileUtil(ESimPriceFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
