package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidErrorActivateFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidErrorActivateFragment's injected fields, written in
 * the generated style (PrepaidErrorActivateFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidErrorActivateFragmentMembersInjector {
  private PrepaidErrorActivateFragmentMembersInjector() {
  }

  public static void injectMixpanelTrackerPresenter(PrepaidErrorActivateFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }
}
