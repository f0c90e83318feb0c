package unnamed;

/**
 * Members injector for PostpaidPackageSetFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidPackageSetFragmentInjector {
    private PostpaidPackageSetFragmentInjector() {
    }

    public static void injectMixPanelPresenter(PostpaidPackageSetFragment instance, MixpanelPostpaidPresenter mixPanelPresenter) {
        instance.mixPanelPresenter = mixPanelPresenter;
    }

    public static void injectPresenterPackageDetail(PostpaidPackageSetFragment instance, PostpaidPackageDetailPresenter presenterPackageDetail) {
        instance.presenterPackageDetail = presenterPackageDetail;
    }

    public static void injectViewModelFactory(PostpaidPackageSetFragment instance, PostpaidPackageSetViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
