package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.changesim.camera.ChangeSimIdFormFragment;

/**
 * Members injector for ChangeSimIdFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimIdFormFragment_MembersInjector {
    private ChangeSimIdFormFragment_MembersInjector() {
    }

    public static void injectCardReaderService(ChangeSimIdFormFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectSmartCardEventPresenter(ChangeSimIdFormFragment instance, BusPresenter smartCardEventPresenter) {
        instance.smartCardEventPresenter = smartCardEventPresenter;
    }

    public static void injectVerifyReasonFactory(ChangeSimIdFormFragment instance, VerifyReasonFactory verifyReasonFactory) {
        instance.verifyReasonFactory = verifyReasonFactory;
    }
}
