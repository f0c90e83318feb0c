package unnamed;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpOptionalImageFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class OptionalImageMembers {
  private OptionalImageMembers() {
  }

  public static void injectFileUtil(MrtrMnpOptionalImageFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectPreviewImagePresenter(MrtrMnpOptionalImageFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }
}
