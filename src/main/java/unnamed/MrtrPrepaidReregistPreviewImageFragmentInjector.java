/*
 * Three static setters that fill the preview-image re-registration fragment's fields by direct
 * assignment. They need no call order and share no state. Repeating a call replaces the earlier
 * value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistPreviewImageFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistPreviewImageFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistPreviewImageFragmentInjector {
  /**
   * The constructor is private, so this class only holds static setters.
   */
  private MrtrPrepaidReregistPreviewImageFragmentInjector() {
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistPreviewImageFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  /**
   * Here the screen gets a factory, LoadPreviewImageViewModelFactory, rather than a view model
   * instance.
   */
  public static void injectLoadPreviewImageFactory(MrtrPrepaidReregistPreviewImageFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
    instance.loadPreviewImageFactory = loadPreviewImageFactory;
  }

  /**
   * The field type is WatermarkPresenter. The ID-card read screen receives the same type.
   */
  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPrepaidReregistPreviewImageFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }
}
