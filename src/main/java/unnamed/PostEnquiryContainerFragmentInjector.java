/*
 * Has no state: each static method stores one view-model factory into the matching field of
 * PostEnquiryContainerFragment. Each field stays as it was until its own method runs, and the
 * calls touch separate fields, so their order does not matter.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostEnquiryContainerFragment;

/**
 * Members injector for PostEnquiryContainerFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class PostEnquiryContainerFragmentInjector {
  /**
   * Private, so the class is only used through its static methods.
   */
  private PostEnquiryContainerFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(PostEnquiryContainerFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(PostEnquiryContainerFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  /**
   * The InfoAnalyticViewModelFactory goes into the fragment's field named infoViewModelFactory.
   */
  public static void injectInfoViewModelFactory(PostEnquiryContainerFragment instance, InfoAnalyticViewModelFactory infoViewModelFactory) {
    instance.infoViewModelFactory = infoViewModelFactory;
  }
}
