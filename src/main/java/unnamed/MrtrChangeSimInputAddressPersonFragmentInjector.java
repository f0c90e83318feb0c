package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPersonFragment;

/**
 * Members injector for MrtrChangeSimInputAddressPersonFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimInputAddressPersonFragmentInjector {
    private MrtrChangeSimInputAddressPersonFragmentInjector() {
    }

    public static void injectQueryAddressPresenter(MrtrChangeSimInputAddressPersonFragment instance, QueryAddressPresenter queryAddressPresenter) {
        instance.queryAddressPresenter = queryAddressPresenter;
    }
}
