package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidInputIMEIFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidInputIMEIFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidInputIMEIFragment_MembersInjector {
  private ESimPostpaidInputIMEIFragment_MembersInjector() {
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimPostpaidInputIMEIFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
