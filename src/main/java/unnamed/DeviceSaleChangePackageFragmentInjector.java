package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleChangePackageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleChangePackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleChangePackageFragmentInjector {
  private DeviceSaleChangePackageFragmentInjector() {
  }

  public static void injectViewModelFactory(DeviceSaleChangePackageFragment instance, DeviceSaleViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
