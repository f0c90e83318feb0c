package unnamed;


/**
 * Members injector DaggerAppComponent calls for PreviewOptionalImageFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class PreviewOptionalImageFragmentInjector {
  private PreviewOptionalImageFragmentInjector() {
  }

  public static void injectFileUtil(PreviewOptionalImageFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectPreviewImagePresenter(PreviewOptionalImageFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }
}
