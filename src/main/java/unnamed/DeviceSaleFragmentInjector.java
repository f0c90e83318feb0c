/*
 * Static setters that each store one view-model factory into a field of the given
 * DeviceSalePrepareProfileInfoFragment, replacing any earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePrepareProfileInfoFragment;

/**
 * Assigns injected dependencies to fields of {@link DeviceSalePrepareProfileInfoFragment}.
 */
public final class DeviceSaleFragmentInjector {

    public static void injectFirstPresenter(DeviceSalePrepareProfileInfoFragment obj, ProfileInfoViewModelFactory presenterFactory) {
        obj.profileInfoViewModelFactory = presenterFactory;
    }

    /**
     * The DeviceSaleViewModelFactory is stored in the fragment's field named viewModelFactory.
     */
    public static void injectSecondPresenter(DeviceSalePrepareProfileInfoFragment obj, DeviceSaleViewModelFactory presenterFactory) {
        obj.viewModelFactory = presenterFactory;
    }

}
