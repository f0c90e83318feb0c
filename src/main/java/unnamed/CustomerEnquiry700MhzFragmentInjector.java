package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.CustomerEnquiry700MhzFragment;

/**
 * Members injector for CustomerEnquiry700MhzFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CustomerEnquiry700MhzFragmentInjector {
  private CustomerEnquiry700MhzFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(CustomerEnquiry700MhzFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
