package unnamed;

/**
 * Members injector for OnlineCommissionInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class OnlineCommissionInfoFragmentInjector {
  private OnlineCommissionInfoFragmentInjector() {
  }

  public static void injectBitmapUtil(OnlineCommissionInfoFragment instance, BitmapUtil bitmapUtil) {
    instance.bitmapUtil = bitmapUtil;
  }

  public static void injectFileUtil(OnlineCommissionInfoFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
