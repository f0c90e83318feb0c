package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleNumberFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleNumberFragmentInjector {
  private DeviceSaleNumberFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleNumberFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  public static void injectFileUtil(DeviceSaleNumberFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
