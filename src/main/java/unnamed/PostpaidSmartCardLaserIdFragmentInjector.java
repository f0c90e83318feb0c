package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidSmartCardLaserIdFragment;

/**
 * Members injector for PostpaidSmartCardLaserIdFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidSmartCardLaserIdFragmentInjector {
    private PostpaidSmartCardLaserIdFragmentInjector() {
    }

    public static void injectInputMethodManager(PostpaidSmartCardLaserIdFragment instance, InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }
}
