/*
 * Assigns the given presenter to the fragment's queryAddressPresenter field, replacing any earlier
 * value without a null check.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.mailing.MnpMailingFragment;

public final class MnpMailingPresenterBinder {
    public static void bindPresenter(MnpMailingFragment target, QueryAddressPresenter presenter) {
        target.queryAddressPresenter = presenter;
    }
}
