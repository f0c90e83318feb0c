package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidAllPackageFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidAllPackageFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidAllPackageFragment_MembersInjector {
  private ESimPostpaidAllPackageFragment_MembersInjector() {
  }

  public static void injectThreadService(ESimPostpaidAllPackageFragment instance, ThreadService threadService) {
    instance.threadService = threadService;
  }

  public static void injectViewModelFactory(ESimPostpaidAllPackageFragment instance, PostpaidPackageSetViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimPostpaidAllPackageFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
