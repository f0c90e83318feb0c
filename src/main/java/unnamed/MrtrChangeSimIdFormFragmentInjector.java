/*
 * Sets MrtrChangeSimIdFormFragment's four dependencies, one static method per field. Each method
 * is a plain assignment that stores whatever it is given, null included, and none depends on
 * another having run.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment;

/**
 * Members injector for MrtrChangeSimIdFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimIdFormFragmentInjector {
    private MrtrChangeSimIdFormFragmentInjector() {
    }

    /**
     * Java reaches the field from another package, so the fragment must declare it public; making
     * it private breaks this line at compile time.
     */
    public static void injectCardReaderService(MrtrChangeSimIdFormFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectMrtrChangeSimValidateViewModelFactory(MrtrChangeSimIdFormFragment instance, MrtrChangeSimValidateViewModelFactory mrtrChangeSimValidateViewModelFactory) {
        instance.mrtrChangeSimValidateViewModelFactory = mrtrChangeSimValidateViewModelFactory;
    }

    public static void injectSmartCardEventPresenter(MrtrChangeSimIdFormFragment instance, BusPresenter smartCardEventPresenter) {
        instance.smartCardEventPresenter = smartCardEventPresenter;
    }

    public static void injectVerifyReasonFactory(MrtrChangeSimIdFormFragment instance, VerifyReasonFactory verifyReasonFactory) {
        instance.verifyReasonFactory = verifyReasonFactory;
    }
}
