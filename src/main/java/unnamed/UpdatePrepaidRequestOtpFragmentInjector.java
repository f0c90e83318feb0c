package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidRequestOtpFragment;

/**
 * Members injector for UpdatePrepaidRequestOtpFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidRequestOtpFragmentInjector {
    private UpdatePrepaidRequestOtpFragmentInjector() {
    }

    public static void injectImManager(UpdatePrepaidRequestOtpFragment instance, InputMethodManager imManager) {
        instance.imManager = imManager;
    }

    public static void injectPresenter(UpdatePrepaidRequestOtpFragment instance, UpdatePrepaidRequestOtpPresenter presenter) {
        instance.presenter = presenter;
    }
}
