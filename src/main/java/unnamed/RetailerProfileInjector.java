package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.RetailerProfileFragment;

/**
 * Members injector DaggerAppComponent calls for RetailerProfileFragment's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class RetailerProfileInjector {
  private RetailerProfileInjector() {
  }

  public static void injectPresenter(RetailerProfileFragment instance, RetailerProfilePresenter value) {
    instance.presenter = value;
  }

  public static void injectSessionManager(RetailerProfileFragment instance, RtrRepository value) {
    instance.sessionManager = value;
  }
}
