/*
 * Static setters that each write one dependency straight into the matching field of an
 * InfoAnalyticFragment. The component injecting the fragment calls them one at a time. Since each
 * setter touches only its own field and reads nothing, they can run in any order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostConfigPresenter;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.InfoAnalyticFragment;

/**
 * Members injector for InfoAnalyticFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class InfoAnalyticFragmentInjector {
  /**
   * Private so the class is only a holder for the static setters.
   */
  private InfoAnalyticFragmentInjector() {
  }

  /**
   * Each call overwrites the field, so a repeated injection leaves the last factory passed.
   */
  public static void injectSubscriberInfoViewModelFactory(InfoAnalyticFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(InfoAnalyticFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectInfoViewModelFactory(InfoAnalyticFragment instance, InfoAnalyticViewModelFactory infoViewModelFactory) {
    instance.infoViewModelFactory = infoViewModelFactory;
  }

  public static void injectPre2PostConfigPresenter(InfoAnalyticFragment instance, Pre2PostConfigPresenter pre2PostConfigPresenter) {
    instance.pre2PostConfigPresenter = pre2PostConfigPresenter;
  }
}
