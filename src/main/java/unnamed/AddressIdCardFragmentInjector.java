/*
 * Sets the fragment's query-address presenter by writing its field directly from outside the
 * fragment, with no check on the value passed.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressIdCardFragment;

public final class AddressIdCardFragmentInjector {
    public static void injectAddressPresenter(MrtrMultiSimInputAddressIdCardFragment instance, QueryAddressPresenter addressPresenter) {
        instance.queryAddressPresenter = addressPresenter;
    }
}
