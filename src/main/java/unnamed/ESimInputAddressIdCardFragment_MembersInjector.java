package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressIdCardFragment;

/**
 * Members injector DaggerAppComponent calls for ESimInputAddressIdCardFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimInputAddressIdCardFragment_MembersInjector {
  private ESimInputAddressIdCardFragment_MembersInjector() {
  }

  public static void injectQueryAddressPresenter(ESimInputAddressIdCardFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
