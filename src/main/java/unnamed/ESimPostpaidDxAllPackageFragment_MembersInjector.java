package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDxAllPackageFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidDxAllPackageFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidDxAllPackageFragment_MembersInjector {
  private ESimPostpaidDxAllPackageFragment_MembersInjector() {
  }

  public static void injectFactoryViewModelPackages(ESimPostpaidDxAllPackageFragment instance, ESimPostpaidPackagesViewModelFactory factoryViewModelPackages) {
    instance.factoryViewModelPackages = factoryViewModelPackages;
  }
}
