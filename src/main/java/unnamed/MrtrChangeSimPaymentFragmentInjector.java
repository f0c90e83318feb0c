package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector for MrtrChangeSimPaymentFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimPaymentFragmentInjector {
    private MrtrChangeSimPaymentFragmentInjector() {
    }

    public static void injectImMethod(MrtrChangeSimPaymentFragment instance, InputMethodManager imMethod) {
        instance.imMethod = imMethod;
    }

    public static void injectMrtrChangeSimValidateViewModelFactory(MrtrChangeSimPaymentFragment instance, MrtrChangeSimValidateViewModelFactory mrtrChangeSimValidateViewModelFactory) {
        instance.mrtrChangeSimValidateViewModelFactory = mrtrChangeSimValidateViewModelFactory;
    }
}
