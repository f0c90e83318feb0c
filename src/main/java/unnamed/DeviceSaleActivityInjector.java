package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleActivity (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleActivityInjector {
  private DeviceSaleActivityInjector() {
  }

  public static void injectInputMethodManager(DeviceSaleActivity instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectTemporaryCache(DeviceSaleActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectViewModelFactory(DeviceSaleActivity instance, DeviceSaleViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
