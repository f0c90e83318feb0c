/*
 * Stores in a PreSubscriberInfoFragment the same three factory types that
 * PreEnquiryContainerFragment's injector stores, one static method per field. The methods can run
 * in any order and share no state. Each keeps its argument as given, null included, and calling
 * one again replaces the stored value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreSubscriberInfoFragment;

/**
 * Members injector for PreSubscriberInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class PreSubscriberInfoFragmentInjector {
  /**
   * Private and never called here, so the class is never instantiated.
   */
  private PreSubscriberInfoFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(PreSubscriberInfoFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(PreSubscriberInfoFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  /**
   * The field named infoViewModelFactory takes an InfoAnalyticViewModelFactory.
   */
  public static void injectInfoViewModelFactory(PreSubscriberInfoFragment instance, InfoAnalyticViewModelFactory infoViewModelFactory) {
    instance.infoViewModelFactory = infoViewModelFactory;
  }
}
