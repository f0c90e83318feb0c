/*
 * Static setters that write each of CustomerEnquirySmartCardFragment's four dependencies straight
 * into its fields: a card-read presenter, a card data repository and two view-model factories.
 * Each call sets one field and nothing else, so all four must be called before the fragment uses
 * them.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.CustomerEnquirySmartCardFragment;

/**
 * Members injector for CustomerEnquirySmartCardFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CustomerEnquirySmartCardFragmentInjector {
  /**
   * Private, so the class only serves as a holder of static methods.
   */
  private CustomerEnquirySmartCardFragmentInjector() {
  }

  public static void injectCardReaderPresenter(CustomerEnquirySmartCardFragment instance, IdCardReadPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectCardDataSource(CustomerEnquirySmartCardFragment instance, RtrRx2Repository cardDataSource) {
    instance.cardDataSource = cardDataSource;
  }

  public static void injectCustomerEnquiryInputViewModelFactory(CustomerEnquirySmartCardFragment instance, CustomerEnquiryInputViewModelFactory customerEnquiryInputViewModelFactory) {
    instance.customerEnquiryInputViewModelFactory = customerEnquiryInputViewModelFactory;
  }

  public static void injectIdentityInfoViewModelFactory(CustomerEnquirySmartCardFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }
}
