package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment;

/**
 * Members injector for PostpaidRegisPackageFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisPackageFragmentInjector {
    private PostpaidRegisPackageFragmentInjector() {
    }

    public static void injectPresenter(PostpaidRegisPackageFragment instance, PostpaidPackagePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenterPackageDetail(PostpaidRegisPackageFragment instance, PostpaidPackageDetailPresenter presenterPackageDetail) {
        instance.presenterPackageDetail = presenterPackageDetail;
    }
}
