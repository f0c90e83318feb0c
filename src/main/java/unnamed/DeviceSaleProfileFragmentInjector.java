package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleProfileFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleProfileFragmentInjector {
  private DeviceSaleProfileFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleProfileFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  public static void injectFileUtil(DeviceSaleProfileFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
