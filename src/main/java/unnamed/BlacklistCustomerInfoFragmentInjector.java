/*
 * Each static method writes one view model factory into the matching field of the given fragment.
 * The class keeps no state, and the methods check no argument for null.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.BlacklistCustomerInfoFragment;

/**
 * Members injector for BlacklistCustomerInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class BlacklistCustomerInfoFragmentInjector {
  /**
   * The constructor is private, so the class is used only through its static methods.
   */
  private BlacklistCustomerInfoFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(BlacklistCustomerInfoFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(BlacklistCustomerInfoFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectInfoAnalyticViewModelFactory(BlacklistCustomerInfoFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }
}
