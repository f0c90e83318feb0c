package unnamed;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidSignatureFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidSignatureFragment_MembersInjector {
  private ESimPostpaidSignatureFragment_MembersInjector() {
  }

  public static void injectSaveBitmapPresenter(ESimPostpaidSignatureFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectPreviewImagePresenter(ESimPostpaidSignatureFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectFileUtil(ESimPostpaidSignatureFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectViewModelConsentNonTelcoFactory(ESimPostpaidSignatureFragment instance, ViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
