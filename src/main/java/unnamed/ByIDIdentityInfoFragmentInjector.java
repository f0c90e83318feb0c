/*
 * Three static setters, each storing one view-model factory (subscriber info, identity info,
 * analytics info) in a ByIDIdentityInfoFragment field. The calls are independent and may run in
 * any order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ByIDIdentityInfoFragment;

/**
 * Members injector for ByIDIdentityInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class ByIDIdentityInfoFragmentInjector {
  /**
   * Private constructor; only the static methods are used.
   */
  private ByIDIdentityInfoFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(ByIDIdentityInfoFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(ByIDIdentityInfoFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  /**
   * The InfoAnalyticViewModelFactory argument goes into the field named infoViewModelFactory.
   */
  public static void injectInfoViewModelFactory(ByIDIdentityInfoFragment instance, InfoAnalyticViewModelFactory infoViewModelFactory) {
    instance.infoViewModelFactory = infoViewModelFactory;
  }
}
