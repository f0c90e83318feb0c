package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPassportFragment;

/**
 * Members injector for MrtrChangeSimInputAddressPassportFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimInputAddressPassportFragmentInjector {
    private MrtrChangeSimInputAddressPassportFragmentInjector() {
    }

    public static void injectQueryAddressPresenter(MrtrChangeSimInputAddressPassportFragment instance, QueryAddressPresenter queryAddressPresenter) {
        instance.queryAddressPresenter = queryAddressPresenter;
    }
}
