package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidRetryActivateFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidRetryActivateFragment's injected fields, written in
 * the generated style (PrepaidRetryActivateFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidRetryActivateFragmentMembersInjector {
  private PrepaidRetryActivateFragmentMembersInjector() {
  }

  public static void injectPresenter(PrepaidRetryActivateFragment instance, PrepaidActivationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidRetryActivateFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }
}
