package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDefaultPackageFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidDefaultPackageFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidDefaultPackageFragment_MembersInjector {
  private ESimPostpaidDefaultPackageFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(ESimPostpaidDefaultPackageFragment instance, ESimPostpaidPackagesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
