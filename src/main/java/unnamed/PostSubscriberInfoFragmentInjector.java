/*
 * Stores four view-model factories into PostSubscriberInfoFragment, one static method per field.
 * Each method writes only its own field, so the calls may come in any order. A field stays unset
 * until its method is called with the fragment instance.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostSubscriberInfoFragment;

/**
 * Members injector for PostSubscriberInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class PostSubscriberInfoFragmentInjector {
  /**
   * Private, so no instance is ever made; only the static methods are used.
   */
  private PostSubscriberInfoFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(PostSubscriberInfoFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(PostSubscriberInfoFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  /**
   * The fragment's input view-model factory is set only here; the other three factories are
   * injected the same way into the other enquiry screens.
   */
  public static void injectCustomerEnquiryInputViewModelFactory(PostSubscriberInfoFragment instance, CustomerEnquiryInputViewModelFactory customerEnquiryInputViewModelFactory) {
    instance.customerEnquiryInputViewModelFactory = customerEnquiryInputViewModelFactory;
  }

  public static void injectInfoAnalyticViewModelFactory(PostSubscriberInfoFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }
}
