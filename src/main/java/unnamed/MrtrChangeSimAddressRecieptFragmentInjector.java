package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment;

/**
 * Members injector for MrtrChangeSimAddressRecieptFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimAddressRecieptFragmentInjector {
    private MrtrChangeSimAddressRecieptFragmentInjector() {
    }

    public static void injectCardReaderService(MrtrChangeSimAddressRecieptFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectQueryAddressPresenter(MrtrChangeSimAddressRecieptFragment instance, QueryAddressPresenter queryAddressPresenter) {
        instance.queryAddressPresenter = queryAddressPresenter;
    }

    public static void injectSmartCardEventPresenter(MrtrChangeSimAddressRecieptFragment instance, BusPresenter smartCardEventPresenter) {
        instance.smartCardEventPresenter = smartCardEventPresenter;
    }
}
