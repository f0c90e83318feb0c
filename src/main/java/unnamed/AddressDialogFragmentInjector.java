package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;

/**
 * Members injector for AddressDialogFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class AddressDialogFragmentInjector {
    private AddressDialogFragmentInjector() {
    }

    public static void injectQueryAddressApiPresenter(AddressDialogFragment instance, QueryAddressPresenter queryAddressApiPresenter) {
        instance.queryAddressApiPresenter = queryAddressApiPresenter;
    }

    public static void injectQueryDbPresenter(AddressDialogFragment instance, AddressRepository queryDbPresenter) {
        instance.queryDbPresenter = queryDbPresenter;
    }
}
