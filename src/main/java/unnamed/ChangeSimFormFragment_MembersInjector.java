package unnamed;

import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimGetRegisterCardTypePresenter;

/**
 * Members injector for ChangeSimFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimFormFragment_MembersInjector {
    private ChangeSimFormFragment_MembersInjector() {
    }

    public static void injectCardReaderService(ChangeSimFormFragment instance, CardReader cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectChangeSimGetRegisterCardTypePresenter(ChangeSimFormFragment instance, ChangeSimGetRegisterCardTypePresenter changeSimGetRegisterCardTypePresenter) {
        instance.changeSimGetRegisterCardTypePresenter = changeSimGetRegisterCardTypePresenter;
    }

    public static void injectVerifyReasonFactory(ChangeSimFormFragment instance, VerifyReasonFactory verifyReasonFactory) {
        instance.verifyReasonFactory = verifyReasonFactory;
    }
}
