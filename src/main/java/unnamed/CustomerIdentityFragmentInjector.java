/*
 * Static setters that write the three view-model factories CustomerIdentityFragment uses
 * (identity, subscriber and analytic info) into its fields, one field per call; a field stays
 * unset until its setter runs.
 */
package unnamed;

/**
 * Members injector for CustomerIdentityFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CustomerIdentityFragmentInjector {
  /**
   * Never instantiated; only the static methods are used.
   */
  private CustomerIdentityFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(CustomerIdentityFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(CustomerIdentityFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectInfoAnalyticViewModelFactory(CustomerIdentityFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }
}
