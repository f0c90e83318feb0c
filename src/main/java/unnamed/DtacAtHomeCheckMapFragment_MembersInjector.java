package unnamed;

import android.location.LocationManager;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.CheckMapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.dtacAtHome.DtacAtHomeCheckMapFragment;

/**
 * Members injector DaggerAppComponent calls for DtacAtHomeCheckMapFragment's injected fields, written in
 * the generated style (DtacAtHomeCheckMapFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class DtacAtHomeCheckMapFragment_MembersInjector {
  private DtacAtHomeCheckMapFragment_MembersInjector() {
  }

  public static void injectPresenter(DtacAtHomeCheckMapFragment instance, CheckMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreference(DtacAtHomeCheckMapFragment instance, AppConfig2 preference) {
    instance.preference = preference;
  }

  public static void injectLocationManager(DtacAtHomeCheckMapFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
