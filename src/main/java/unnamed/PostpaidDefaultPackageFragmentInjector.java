package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.packages.PostpaidDefaultPackageFragment;

/**
 * Members injector for PostpaidDefaultPackageFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidDefaultPackageFragmentInjector {
    private PostpaidDefaultPackageFragmentInjector() {
    }

    public static void injectMixPanelPresenter(PostpaidDefaultPackageFragment instance, MixpanelPostpaidPresenter mixPanelPresenter) {
        instance.mixPanelPresenter = mixPanelPresenter;
    }

    public static void injectPresenterPackageDetail(PostpaidDefaultPackageFragment instance, PostpaidPackageDetailPresenter presenterPackageDetail) {
        instance.presenterPackageDetail = presenterPackageDetail;
    }
}
