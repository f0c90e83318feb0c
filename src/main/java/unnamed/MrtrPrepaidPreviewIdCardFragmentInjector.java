/*
 * Sets five fields on MrtrPrepaidPreviewIdCardFragment: image merge and watermark presenters, a
 * tracker presenter, an ID card number validation factory and a preview image loading factory. The
 * two factory setters take different types, so each field can only receive its own kind of
 * factory. Every setter is one unchecked assignment, and the order between them does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewIdCardFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidPreviewIdCardFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidPreviewIdCardFragmentInjector {
  private MrtrPrepaidPreviewIdCardFragmentInjector() {
  }

  public static void injectConcatPresenter(MrtrPrepaidPreviewIdCardFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPrepaidPreviewIdCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  public static void injectMixpanelTrackerPresenter(MrtrPrepaidPreviewIdCardFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectValidateViewModelFactory(MrtrPrepaidPreviewIdCardFragment instance, MrtrPrepaidValidateIdCardNumberViewModelFactory validateViewModelFactory) {
    instance.validateViewModelFactory = validateViewModelFactory;
  }

  /**
   * Despite its generic name, the viewModelFactory field here is typed
   * LoadPreviewImageViewModelFactory.
   */
  public static void injectViewModelFactory(MrtrPrepaidPreviewIdCardFragment instance, LoadPreviewImageViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
