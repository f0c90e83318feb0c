package unnamed;

/**
 * Members injector for MrtrOnlineRegisterReviewFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MrtrOnlineRegisterReviewFragmentInjector {
  private MrtrOnlineRegisterReviewFragmentInjector() {
  }

  public static void injectImageAdapter(MrtrOnlineRegisterReviewFragment instance, ImageAdapter imageAdapter) {
    instance.imageAdapter = imageAdapter;
  }

  public static void injectBitmapUtil(MrtrOnlineRegisterReviewFragment instance, BitmapUtil bitmapUtil) {
    instance.bitmapUtil = bitmapUtil;
  }
}
