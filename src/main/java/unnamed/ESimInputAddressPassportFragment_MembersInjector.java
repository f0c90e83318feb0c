package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPassportFragment;

/**
 * Members injector DaggerAppComponent calls for ESimInputAddressPassportFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimInputAddressPassportFragment_MembersInjector {
  private ESimInputAddressPassportFragment_MembersInjector() {
  }

  public static void injectQueryAddressPresenter(ESimInputAddressPassportFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
