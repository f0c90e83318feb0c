package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePaymentTypeFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSalePaymentTypeFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSalePaymentTypeFragmentInjector {
  private DeviceSalePaymentTypeFragmentInjector() {
  }

  public static void injectViewModelFactory(DeviceSalePaymentTypeFragment instance, DeviceSaleViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
