package unnamed;

/**
 * Members injector for MainPackageSummaryFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MainPackageSummaryFragmentInjector {
  private MainPackageSummaryFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(MainPackageSummaryFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
