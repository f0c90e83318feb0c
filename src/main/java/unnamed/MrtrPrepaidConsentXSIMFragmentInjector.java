/*
 * Stores four dependencies into MrtrPrepaidConsentXSIMFragment: a preview image presenter, a
 * FileUtil, a bitmap save presenter and the ID card number validation view-model factory. Every
 * setter touches one distinct field and returns nothing, so the component may call them in any
 * order. If a null is passed, the fragment receives that null.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidConsentXSIMFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidConsentXSIMFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidConsentXSIMFragmentInjector {
  private MrtrPrepaidConsentXSIMFragmentInjector() {
  }

  public static void injectPreviewImagePresenter(MrtrPrepaidConsentXSIMFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  /**
   * Here fileUtil is typed FileUtil, whereas the fileUtil fields on the smart card and
   * registration screens take DatabaseFiles.
   */
  public static void injectFileUtil(MrtrPrepaidConsentXSIMFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(MrtrPrepaidConsentXSIMFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectMrtrPrepaidValidateIdCardNumberViewModelFactory(MrtrPrepaidConsentXSIMFragment instance, MrtrPrepaidValidateIdCardNumberViewModelFactory mrtrPrepaidValidateIdCardNumberViewModelFactory) {
    instance.mrtrPrepaidValidateIdCardNumberViewModelFactory = mrtrPrepaidValidateIdCardNumberViewModelFactory;
  }
}
