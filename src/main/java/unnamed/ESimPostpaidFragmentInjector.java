/*
 * Writes the given view-model factory directly into the fragment's public factoryViewModelPackages
 * field, with no check, so a null factory is stored as is.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDxAllPackageFragment;

/**
 * Helper class used to provide dependencies to {@link ESimPostpaidDxAllPackageFragment}
 */
public final class ESimPostpaidFragmentInjector {

    public static void injectFragmentDependency(ESimPostpaidDxAllPackageFragment fragment,
                                                ESimPostpaidPackagesViewModelFactory viewModelFactory) {
        fragment.factoryViewModelPackages = viewModelFactory;
    }

}
