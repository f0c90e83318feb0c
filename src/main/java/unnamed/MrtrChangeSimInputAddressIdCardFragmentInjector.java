package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressIdCardFragment;

/**
 * Members injector for MrtrChangeSimInputAddressIdCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimInputAddressIdCardFragmentInjector {
    private MrtrChangeSimInputAddressIdCardFragmentInjector() {
    }

    public static void injectQueryAddressPresenter(MrtrChangeSimInputAddressIdCardFragment instance, QueryAddressPresenter queryAddressPresenter) {
        instance.queryAddressPresenter = queryAddressPresenter;
    }
}
