/*
 * Hands MrtrChangeSimPhoneFragment the four objects it gets from outside: a card reader service, a
 * presenter for the registered card type, a validate view model factory and a verify reason
 * factory. Each static method writes its argument straight into the fragment's field of the same
 * name, so the fragment must already exist and holds only what has been passed in.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimGetRegisterCardTypePresenter;

/**
 * Members injector for MrtrChangeSimPhoneFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimPhoneFragmentInjector {
    private MrtrChangeSimPhoneFragmentInjector() {
    }

    /**
     * There is no null check: a null argument is stored as is.
     */
    public static void injectCardReaderService(MrtrChangeSimPhoneFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectChangeSimGetRegisterCardTypePresenter(MrtrChangeSimPhoneFragment instance, ChangeSimGetRegisterCardTypePresenter changeSimGetRegisterCardTypePresenter) {
        instance.changeSimGetRegisterCardTypePresenter = changeSimGetRegisterCardTypePresenter;
    }

    public static void injectMrtrChangeSimValidateViewModelFactory(MrtrChangeSimPhoneFragment instance, MrtrChangeSimValidateViewModelFactory mrtrChangeSimValidateViewModelFactory) {
        instance.mrtrChangeSimValidateViewModelFactory = mrtrChangeSimValidateViewModelFactory;
    }

    public static void injectVerifyReasonFactory(MrtrChangeSimPhoneFragment instance, VerifyReasonFactory verifyReasonFactory) {
        instance.verifyReasonFactory = verifyReasonFactory;
    }
}
