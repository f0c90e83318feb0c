package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPersonFragment;

/**
 * Members injector DaggerAppComponent calls for ESimInputAddressPersonFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimInputAddressPersonFragment_MembersInjector {
  private ESimInputAddressPersonFragment_MembersInjector() {
  }

  public static void injectQueryAddressPresenter(ESimInputAddressPersonFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
