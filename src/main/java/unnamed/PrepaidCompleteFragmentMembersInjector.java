package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidCompleteFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidCompleteFragment's injected fields, written in
 * the generated style (PrepaidCompleteFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidCompleteFragmentMembersInjector {
  private PrepaidCompleteFragmentMembersInjector() {
  }

  public static void injectPresenter(PrepaidCompleteFragment instance, RtrRepository presenter) {
    instance.presenter = presenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidCompleteFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }
}
