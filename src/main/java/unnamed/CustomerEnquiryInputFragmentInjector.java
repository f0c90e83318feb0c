package unnamed;

/**
 * Members injector for CustomerEnquiryInputFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CustomerEnquiryInputFragmentInjector {
  private CustomerEnquiryInputFragmentInjector() {
  }

  public static void injectCustomerEnquiryInputViewModelFactory(CustomerEnquiryInputFragment instance, CustomerEnquiryInputViewModelFactory customerEnquiryInputViewModelFactory) {
    instance.customerEnquiryInputViewModelFactory = customerEnquiryInputViewModelFactory;
  }
}
