package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidSignatureFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidSignatureFragmentInjector {
  private MrtrPostpaidSignatureFragmentInjector() {
  }

  public static void injectFileUtil(MrtrPostpaidSignatureFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(MrtrPostpaidSignatureFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectPreviewImagePresenter(MrtrPostpaidSignatureFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }
}
