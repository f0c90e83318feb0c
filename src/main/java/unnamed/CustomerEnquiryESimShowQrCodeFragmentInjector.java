package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.qrCode.CustomerEnquiryESimShowQrCodeFragment;

/**
 * Members injector for CustomerEnquiryESimShowQrCodeFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class CustomerEnquiryESimShowQrCodeFragmentInjector {
  private CustomerEnquiryESimShowQrCodeFragmentInjector() {
  }

  public static void injectSubscriberInfoViewModelFactory(CustomerEnquiryESimShowQrCodeFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }
}
