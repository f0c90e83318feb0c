package unnamed;

/**
 * Members injector for NextPackageSummaryFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class NextPackageSummaryFragmentInjector {
  private NextPackageSummaryFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(NextPackageSummaryFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
