package unnamed;

/**
 * Members injector DaggerAppComponent calls for PdfSignatureFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class PdfSignatureFragment_MembersInjector {
  private PdfSignatureFragment_MembersInjector() {
  }

  public static void injectPreviewImagePresenter(PdfSignatureFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectFileUtil(PdfSignatureFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(PdfSignatureFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
