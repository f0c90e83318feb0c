package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleChooserFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleChooserFragmentInjector {
  private DeviceSaleChooserFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleChooserFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
