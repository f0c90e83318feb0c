package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidFormFragment;

/**
 * Members injector for PostpaidFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidFormFragmentInjector {
    private PostpaidFormFragmentInjector() {
    }

    public static void injectCardReaderService(PostpaidFormFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectSmartCardEventPresenter(PostpaidFormFragment instance, BusPresenter smartCardEventPresenter) {
        instance.smartCardEventPresenter = smartCardEventPresenter;
    }
}
