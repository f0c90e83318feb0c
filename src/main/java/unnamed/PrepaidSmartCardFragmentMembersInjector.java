/*
 * Sets the fields of PrepaidSmartCardFragment that the injector fills, with one static method per
 * field. Each method stores its argument directly in the fragment's field, with no check and no
 * copy. The calls share no state and can come in any order, but a field is unset until its own
 * method has run.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidSmartCardFragment's injected fields, written in
 * the generated style (PrepaidSmartCardFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidSmartCardFragmentMembersInjector {
  /**
   * Private, so no instance is ever made; the class only holds static methods.
   */
  private PrepaidSmartCardFragmentMembersInjector() {
  }

  public static void injectCardReaderPresenter(PrepaidSmartCardFragment instance, IdCardCapturePresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectPrepaidCardValidationPresenter(PrepaidSmartCardFragment instance, PrepaidCardValidationPresenter prepaidCardValidationPresenter) {
    instance.prepaidCardValidationPresenter = prepaidCardValidationPresenter;
  }

  /**
   * The only method here that takes a repository instead of a presenter.
   */
  public static void injectRtrRepository(PrepaidSmartCardFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectDeleteBitmapPresenter(PrepaidSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidSmartCardFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }
}
