package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisSmartCardFragment;

/**
 * Members injector for PostpaidRegisSmartCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisSmartCardFragmentInjector {
    private PostpaidRegisSmartCardFragmentInjector() {
    }

    public static void injectCardReaderPresenter(PostpaidRegisSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
        instance.cardReaderPresenter = cardReaderPresenter;
    }

    public static void injectSaveBitmapPresenter(PostpaidRegisSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
        instance.saveBitmapPresenter = saveBitmapPresenter;
    }

    public static void injectSmartCardValidatePresenter(PostpaidRegisSmartCardFragment instance, PostpaidValidatePresenter smartCardValidatePresenter) {
        instance.smartCardValidatePresenter = smartCardValidatePresenter;
    }
}
