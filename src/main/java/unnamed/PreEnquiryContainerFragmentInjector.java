/*
 * Stores the three view-model factories a PreEnquiryContainerFragment reads, each through its own
 * static method that assigns one field. The methods share no state and may run in any order; each
 * stores its argument as given, null included, and a second call replaces the first value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment;

/**
 * Members injector for PreEnquiryContainerFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class PreEnquiryContainerFragmentInjector {
  /**
   * Private and empty, and nothing in the class calls it, so the type is only a holder for static
   * methods.
   */
  private PreEnquiryContainerFragmentInjector() {
  }

  /**
   * The factory is stored by reference, so the fragment holds the same object the caller passed
   * in.
   */
  public static void injectSubscriberInfoViewModelFactory(PreEnquiryContainerFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(PreEnquiryContainerFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  /**
   * The field named infoViewModelFactory takes an InfoAnalyticViewModelFactory.
   */
  public static void injectInfoViewModelFactory(PreEnquiryContainerFragment instance, InfoAnalyticViewModelFactory infoViewModelFactory) {
    instance.infoViewModelFactory = infoViewModelFactory;
  }
}
