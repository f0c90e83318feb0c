package unnamed;

/**
 * Members injector for RemovePackageSummaryFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class RemovePackageSummaryFragmentInjector {
  private RemovePackageSummaryFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(RemovePackageSummaryFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(RemovePackageSummaryFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }
}
