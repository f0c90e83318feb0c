/*
 * Six static setters that place graph objects on the smart card fragment's fields: a card capture
 * presenter, image helpers, a tracker and an RtrRepository. Each setter only assigns, with no null
 * check and no ordering between calls. The fragment sees its defaults in any field whose setter
 * has not yet run.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSmartCardFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPrepaidSmartCardFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPrepaidSmartCardFragment_MembersInjector {
  /**
   * Private so the class is never instantiated; only its static setters are called.
   */
  private ESimPrepaidSmartCardFragment_MembersInjector() {
  }

  public static void injectCardReaderPresenter(ESimPrepaidSmartCardFragment instance, IdCardCapturePresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  /**
   * Stores an RtrRepository in the field named unusedPresenter; the name is kept as it stands.
   */
  public static void injectUnusedPresenter(ESimPrepaidSmartCardFragment instance, RtrRepository unusedPresenter) {
    instance.unusedPresenter = unusedPresenter;
  }

  public static void injectDeleteBitmapPresenter(ESimPrepaidSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectMixpanelTrackerPresenter(ESimPrepaidSmartCardFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  /**
   * The field named saveBitmapWithWaterMarkPresenter receives a WatermarkPresenter; the setter is
   * a plain assignment.
   */
  public static void injectSaveBitmapWithWaterMarkPresenter(ESimPrepaidSmartCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  /**
   * The field named concatImagePresenter receives a MergeImagePresenter, the same type the preview
   * fragments take as concatPresenter.
   */
  public static void injectConcatImagePresenter(ESimPrepaidSmartCardFragment instance, MergeImagePresenter concatImagePresenter) {
    instance.concatImagePresenter = concatImagePresenter;
  }
}
