package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleAdvancePaymentFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleAdvancePaymentFragmentInjector {
  private DeviceSaleAdvancePaymentFragmentInjector() {
  }

  public static void injectViewModelFactory(DeviceSaleAdvancePaymentFragment instance, DeviceSaleCampaignViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
