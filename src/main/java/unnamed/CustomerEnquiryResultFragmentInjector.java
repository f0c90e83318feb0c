package unnamed;

/**
 * Members injector for CustomerEnquiryResultFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CustomerEnquiryResultFragmentInjector {
  private CustomerEnquiryResultFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(CustomerEnquiryResultFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }
}
