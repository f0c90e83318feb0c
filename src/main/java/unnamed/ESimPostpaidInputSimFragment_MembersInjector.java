package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidInputSimFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidInputSimFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidInputSimFragment_MembersInjector {
  private ESimPostpaidInputSimFragment_MembersInjector() {
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimPostpaidInputSimFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
