package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidMailingFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidMailingFragment_MembersInjector {
  private ESimPostpaidMailingFragment_MembersInjector() {
  }

  public static void injectQueryAddressPresenter(ESimPostpaidMailingFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
