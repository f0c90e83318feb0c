package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidNumberSelectionFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidNumberSelectionFragment's injected fields, written in
 * the generated style (PrepaidNumberSelectionFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidNumberSelectionFragmentMembersInjector {
  private PrepaidNumberSelectionFragmentMembersInjector() {
  }

  public static void injectCardReaderService(PrepaidNumberSelectionFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidNumberSelectionFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }
}
