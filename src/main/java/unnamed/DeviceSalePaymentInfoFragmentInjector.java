package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSalePaymentInfoFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSalePaymentInfoFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSalePaymentInfoFragmentInjector {
  private DeviceSalePaymentInfoFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSalePaymentInfoFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  public static void injectImMethod(DeviceSalePaymentInfoFragment instance, InputMethodManager imMethod) {
    instance.imMethod = imMethod;
  }
}
