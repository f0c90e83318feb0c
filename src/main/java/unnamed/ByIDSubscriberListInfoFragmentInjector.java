/*
 * Writes the same three factory types as ByIDIdentityInfoFragmentInjector, but into
 * ByIDSubscriberListInfoFragment. Each static method overwrites one field and holds nothing
 * itself.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ByIDSubscriberListInfoFragment;

/**
 * Members injector for ByIDSubscriberListInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class ByIDSubscriberListInfoFragmentInjector {
  /**
   * Private constructor; the class is never instantiated.
   */
  private ByIDSubscriberListInfoFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(ByIDSubscriberListInfoFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(ByIDSubscriberListInfoFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  /**
   * The analytics factory is stored under the field name infoViewModelFactory.
   */
  public static void injectInfoViewModelFactory(ByIDSubscriberListInfoFragment instance, InfoAnalyticViewModelFactory infoViewModelFactory) {
    instance.infoViewModelFactory = infoViewModelFactory;
  }
}
