/*
 * Seven static setters that fill the prepaid smart-card fragment. Each one writes a single field,
 * and none reads another field or depends on call order. Several field names do not match their
 * types. The declared types decide what may be passed.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidSmartCardFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidSmartCardFragmentInjector {
  /**
   * The constructor is private; the class is only a holder of static setters.
   */
  private MrtrPrepaidSmartCardFragmentInjector() {
  }

  /**
   * This field is typed IdCardCapturePresenter. The re-registration ID-card screen's field of the
   * same name takes CardReaderPresenter instead.
   */
  public static void injectCardReaderPresenter(MrtrPrepaidSmartCardFragment instance, IdCardCapturePresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  /**
   * scanPresenter is typed RtrRepository. The multi-SIM activity's formValidator has the same
   * type.
   */
  public static void injectScanPresenter(MrtrPrepaidSmartCardFragment instance, RtrRepository scanPresenter) {
    instance.scanPresenter = scanPresenter;
  }

  /**
   * The field is typed DeleteBitmapPresenter.
   */
  public static void injectDeleteBitmapPresenter(MrtrPrepaidSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectMixpanelTrackerPresenter(MrtrPrepaidSmartCardFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  /**
   * The field is typed MrtrPrepaidValidateIdCardNumberViewModelFactory.
   */
  public static void injectMrtrPrepaidValidateIdCardNumberViewModelFactory(MrtrPrepaidSmartCardFragment instance, MrtrPrepaidValidateIdCardNumberViewModelFactory mrtrPrepaidValidateIdCardNumberViewModelFactory) {
    instance.mrtrPrepaidValidateIdCardNumberViewModelFactory = mrtrPrepaidValidateIdCardNumberViewModelFactory;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPrepaidSmartCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  /**
   * concatPresenter is typed MergeImagePresenter, as on the reference-preview screen.
   */
  public static void injectConcatPresenter(MrtrPrepaidSmartCardFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }
}
