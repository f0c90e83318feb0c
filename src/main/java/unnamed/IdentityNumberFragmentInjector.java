/*
 * Static setters that place three view-model factories into an IdentityNumberFragment: identity
 * info, subscriber info and info analytics. Each call only assigns, so any order works and null is
 * stored unchanged.
 */
package unnamed;

/**
 * Members injector for IdentityNumberFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class IdentityNumberFragmentInjector {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private IdentityNumberFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(IdentityNumberFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(IdentityNumberFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectInfoAnalyticViewModelFactory(IdentityNumberFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }
}
