/*
 * Static setters that each assign one public field of PostpaidSummaryFragment from the argument,
 * with no checks. They are independent and can be called in any order; a null is stored as given.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment;

/**
 * Members injector for PostpaidSummaryFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidSummaryFragmentInjector {
    /**
     * The constructor is private because the class exposes only static setters.
     */
    private PostpaidSummaryFragmentInjector() {
    }

    public static void injectDeleteImagePresenter(PostpaidSummaryFragment instance, DeleteBitmapPresenter deleteImagePresenter) {
        instance.deleteImagePresenter = deleteImagePresenter;
    }

    /**
     * Here fileUtil takes a FileUtil, not the DatabaseFiles used by the activity injectors above.
     */
    public static void injectFileUtil(PostpaidSummaryFragment instance, FileUtil fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectMixPanelPresenter(PostpaidSummaryFragment instance, MixpanelPostpaidPresenter mixPanelPresenter) {
        instance.mixPanelPresenter = mixPanelPresenter;
    }

    public static void injectViewModelConsentNonTelcoFactory(PostpaidSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
        instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
    }
}
