package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on PreviewImageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class PreviewImageFragmentInjector {
  private PreviewImageFragmentInjector() {
  }

  public static void injectPreviewImagePresenter(PreviewImageFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectNavigator(PreviewImageFragment instance, PostpaidIdCardFormPresenter navigator) {
    instance.navigator = navigator;
  }

  public static void injectFileUtil(PreviewImageFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
