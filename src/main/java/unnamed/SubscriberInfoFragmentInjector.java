package unnamed;

/**
 * Members injector for SubscriberInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class SubscriberInfoFragmentInjector {
  private SubscriberInfoFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(SubscriberInfoFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }
}
