package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFormFragment;

/**
 * Members injector for UpdatePrepaidFormFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidFormFragmentInjector {
    private UpdatePrepaidFormFragmentInjector() {
    }

    public static void injectCardReaderService(UpdatePrepaidFormFragment instance, CardReader cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectInputMethod(UpdatePrepaidFormFragment instance, InputMethodManager inputMethod) {
        instance.inputMethod = inputMethod;
    }

    public static void injectPresenter(UpdatePrepaidFormFragment instance, UpdatePrepaidValidateFormPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSmartCardEventPresenter(UpdatePrepaidFormFragment instance, BusPresenter smartCardEventPresenter) {
        instance.smartCardEventPresenter = smartCardEventPresenter;
    }
}
