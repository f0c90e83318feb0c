/*
 * Sets the IMEI input fragment's packages view model factory by direct field assignment, so
 * callers must run it before the fragment reads factoryViewModelPackages.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputIMEIFragment;

public final class MrtrPostpaidInputImeiFragmentInjector {
    public static void injectFactoryViewModelPackages(MrtrPostpaidInputIMEIFragment instance, MrtrPostpaidPackagesViewModelFactory obj) {
        instance.factoryViewModelPackages = obj;
    }
}
