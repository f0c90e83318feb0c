/*
 * Writes five dependencies into a ChangeSimPromptFragment through static setters, one per field:
 * the SIM confirmation, SIM reader and SIM-card verification presenters, the keyboard's
 * InputMethodManager and an MRTR validation view-model factory. Each assigns its argument
 * unchecked, so a null passes through and a later call wins.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimConfirmSimPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter;

/**
 * Members injector for ChangeSimPromptFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimPromptFragmentInjector {
    /**
     * No instances are made; the class is only a namespace for the setters.
     */
    private ChangeSimPromptFragmentInjector() {
    }

    public static void injectConfirmSimPresenter(ChangeSimPromptFragment instance, ChangeSimConfirmSimPresenter confirmSimPresenter) {
        instance.confirmSimPresenter = confirmSimPresenter;
    }

    public static void injectImManage(ChangeSimPromptFragment instance, InputMethodManager imManage) {
        instance.imManage = imManage;
    }

    /**
     * Unlike ChangeSimResultFragment_MembersInjector, this fragment also receives a view-model
     * factory alongside its presenters.
     */
    public static void injectMrtrChangeSimValidateViewModelFactory(ChangeSimPromptFragment instance, MrtrChangeSimValidateViewModelFactory mrtrChangeSimValidateViewModelFactory) {
        instance.mrtrChangeSimValidateViewModelFactory = mrtrChangeSimValidateViewModelFactory;
    }

    public static void injectSimReaderPresenter(ChangeSimPromptFragment instance, SimReaderPresenter simReaderPresenter) {
        instance.simReaderPresenter = simReaderPresenter;
    }

    public static void injectVerifyPresenter(ChangeSimPromptFragment instance, MnpSimCardVerifyPresenter verifyPresenter) {
        instance.verifyPresenter = verifyPresenter;
    }
}
