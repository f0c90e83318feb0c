package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleImeiFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleImeiFragmentInjector {
  private DeviceSaleImeiFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleImeiFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
