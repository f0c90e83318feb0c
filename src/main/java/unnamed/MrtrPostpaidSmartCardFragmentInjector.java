/*
 * Sets six fields of MrtrPostpaidSmartCardFragment through one static assignment each: fileUtil,
 * the card reader presenter, the save and delete bitmap presenters and two tracker presenter
 * fields. No method reads another's field, so they can be called in any order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidSmartCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidSmartCardFragmentInjector {
  private MrtrPostpaidSmartCardFragmentInjector() {
  }

  public static void injectFileUtil(MrtrPostpaidSmartCardFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectCardReaderPresenter(MrtrPostpaidSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectMixpanelTrackerPresenter(MrtrPostpaidSmartCardFragment instance, MixpanelPostpaidPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectDeleteBitmapPresenter(MrtrPostpaidSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  /**
   * mixpanelTrackerPresenterAlt has the same type as mixpanelTrackerPresenter but is a separate
   * field, so each must be set on its own; whether both get one object depends on the caller.
   */
  public static void injectMixpanelTrackerPresenterAlt(MrtrPostpaidSmartCardFragment instance, MixpanelPostpaidPresenter mixpanelTrackerPresenterAlt) {
    instance.mixpanelTrackerPresenterAlt = mixpanelTrackerPresenterAlt;
  }

  public static void injectSaveBitmapPresenter(MrtrPostpaidSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
