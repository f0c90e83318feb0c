package unnamed;

/**
 * Members injector for SuspendInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class SuspendInfoFragmentInjector {
  private SuspendInfoFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(SuspendInfoFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
