/*
 * Static setters that each place one presenter into a field of the given
 * PostpaidDefaultPackageFragment, replacing any earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.packages.PostpaidDefaultPackageFragment;

/**
 * Assigns injected dependencies to fields of {@link PostpaidDefaultPackageFragment}.
 */
public final class PostpaidPackageFragmentInjector {

    /**
     * The MixpanelPostpaidPresenter goes into mixPanelPresenter, and the package-detail presenter
     * goes into presenterPackageDetail.
     */
    public static void injectFirstPresenter(PostpaidDefaultPackageFragment obj, MixpanelPostpaidPresenter presenterFactory) {
        obj.mixPanelPresenter = presenterFactory;
    }

    public static void injectSecondPresenter(PostpaidDefaultPackageFragment obj, PostpaidPackageDetailPresenter presenterFactory) {
        obj.presenterPackageDetail = presenterFactory;
    }

}
