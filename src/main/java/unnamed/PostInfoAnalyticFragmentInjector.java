package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostInfoAnalyticFragment;

/**
 * Members injector for PostInfoAnalyticFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class PostInfoAnalyticFragmentInjector {
  private PostInfoAnalyticFragmentInjector() {
  }

  public static void injectInfoAnalyticViewModelFactory(PostInfoAnalyticFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(PostInfoAnalyticFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
