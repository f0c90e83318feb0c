package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleInputFieldFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleInputFieldFragmentInjector {
  private DeviceSaleInputFieldFragmentInjector() {
  }

  public static void injectViewModelFactory(DeviceSaleInputFieldFragment instance, DeviceSaleCampaignViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
