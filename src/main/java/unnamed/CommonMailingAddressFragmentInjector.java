package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mailing_address.CommonMailingAddressFragment;

/**
 * Members injector for CommonMailingAddressFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class CommonMailingAddressFragmentInjector {
    private CommonMailingAddressFragmentInjector() {
    }

    public static void injectInputMethodManager(CommonMailingAddressFragment instance, InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }

    public static void injectQueryAddressPresenter(CommonMailingAddressFragment instance, QueryAddressPresenter queryAddressPresenter) {
        instance.queryAddressPresenter = queryAddressPresenter;
    }
}
