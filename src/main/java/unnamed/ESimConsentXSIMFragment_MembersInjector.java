package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimConsentXSIMFragment;

/**
 * Members injector DaggerAppComponent calls for ESimConsentXSIMFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimConsentXSIMFragment_MembersInjector {
  private ESimConsentXSIMFragment_MembersInjector() {
  }

  public static void injectPreviewImagePresenter(ESimConsentXSIMFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectFileUtil(ESimConsentXSIMFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(ESimConsentXSIMFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
