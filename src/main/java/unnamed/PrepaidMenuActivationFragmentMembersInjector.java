package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidMenuActivationFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidMenuActivationFragment's injected fields, written in
 * the generated style (PrepaidMenuActivationFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidMenuActivationFragmentMembersInjector {
  private PrepaidMenuActivationFragmentMembersInjector() {
  }

  public static void injectEpinPresenter(PrepaidMenuActivationFragment instance, EPinPresenter epinPresenter) {
    instance.epinPresenter = epinPresenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidMenuActivationFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }
}
