/*
 * Sets the five dependencies of a ChangeSimFragment, the step the submit screen opens to read and
 * write the new SIM, through one static setter per field. Each assigns its argument as given, with
 * no null check, and a repeated call replaces the earlier value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimConfirmSimPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimVerifyWriteSimPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter;

/**
 * Members injector for ChangeSimFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimResultFragment_MembersInjector {
    private ChangeSimResultFragment_MembersInjector() {
    }

    /**
     * Shares four field names and types with ChangeSimPromptFragmentInjector; only the write-SIM
     * presenter at the end is this fragment's alone.
     */
    public static void injectConfirmSimPresenter(ChangeSimFragment instance, ChangeSimConfirmSimPresenter confirmSimPresenter) {
        instance.confirmSimPresenter = confirmSimPresenter;
    }

    public static void injectImManage(ChangeSimFragment instance, InputMethodManager imManage) {
        instance.imManage = imManage;
    }

    public static void injectSimReaderPresenter(ChangeSimFragment instance, SimReaderPresenter simReaderPresenter) {
        instance.simReaderPresenter = simReaderPresenter;
    }

    public static void injectVerifyPresenter(ChangeSimFragment instance, MnpSimCardVerifyPresenter verifyPresenter) {
        instance.verifyPresenter = verifyPresenter;
    }

    public static void injectWriteSimPresenter(ChangeSimFragment instance, ChangeSimVerifyWriteSimPresenter writeSimPresenter) {
        instance.writeSimPresenter = writeSimPresenter;
    }
}
