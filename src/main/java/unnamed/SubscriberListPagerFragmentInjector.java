package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.SubscriberListPagerFragment;

/**
 * Members injector for SubscriberListPagerFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class SubscriberListPagerFragmentInjector {
  private SubscriberListPagerFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(SubscriberListPagerFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
