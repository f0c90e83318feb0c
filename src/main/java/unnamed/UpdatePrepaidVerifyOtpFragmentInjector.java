package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidVerifyOtpFragment;

/**
 * Members injector for UpdatePrepaidVerifyOtpFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidVerifyOtpFragmentInjector {
    private UpdatePrepaidVerifyOtpFragmentInjector() {
    }

    public static void injectCardReaderService(UpdatePrepaidVerifyOtpFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectInputMethodManager(UpdatePrepaidVerifyOtpFragment instance, InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }

    public static void injectPresenter(UpdatePrepaidVerifyOtpFragment instance, VerifyOtpPresenter presenter) {
        instance.presenter = presenter;
    }
}
