package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing.PostpaidMailingFragment;

/**
 * Members injector for PostpaidMailingFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidMailingFragmentInjector {
    private PostpaidMailingFragmentInjector() {
    }

    public static void injectMixPanelPresenter(PostpaidMailingFragment instance, MixpanelPostpaidPresenter mixPanelPresenter) {
        instance.mixPanelPresenter = mixPanelPresenter;
    }

    public static void injectQueryAddressPresenter(PostpaidMailingFragment instance, QueryAddressPresenter queryAddressPresenter) {
        instance.queryAddressPresenter = queryAddressPresenter;
    }

    public static void injectValidatePresenter(PostpaidMailingFragment instance, PostpaidValidateIdCardPresenter validatePresenter) {
        instance.validatePresenter = validatePresenter;
    }
}
