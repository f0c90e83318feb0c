/*
 * Five static setters that fill the ID-card read fragment of the re-registration flow. Each call
 * writes one field and reads nothing, so they can run in any order. Two of them pass view model
 * factories; the others pass presenters and a watermark helper.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistReadIdCardFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistReadIdCardFragmentInjector {
  /**
   * The constructor is private; the class is never instantiated.
   */
  private MrtrPrepaidReregistReadIdCardFragmentInjector() {
  }

  /**
   * The field is typed WatermarkPresenter, the same type the preview-image screen receives.
   */
  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPrepaidReregistReadIdCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  /**
   * This field is typed CardReaderPresenter. The prepaid smart-card screen's field of the same
   * name takes IdCardCapturePresenter instead.
   */
  public static void injectCardReaderPresenter(MrtrPrepaidReregistReadIdCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  /**
   * Despite the name drawBitmap, the field is typed IdCardWatermarker, and only that type is
   * accepted here.
   */
  public static void injectDrawBitmap(MrtrPrepaidReregistReadIdCardFragment instance, IdCardWatermarker drawBitmap) {
    instance.drawBitmap = drawBitmap;
  }

  /**
   * The card-check factory is the same type that the form fragment receives.
   */
  public static void injectMrtrPrepaidReregistValidateCardViewModelFactory(MrtrPrepaidReregistReadIdCardFragment instance, MrtrPrepaidReregistValidateCardViewModelFactory mrtrPrepaidReregistValidateCardViewModelFactory) {
    instance.mrtrPrepaidReregistValidateCardViewModelFactory = mrtrPrepaidReregistValidateCardViewModelFactory;
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistReadIdCardFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }
}
