package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressPassportFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimInputAddressPassportFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class AddressPassportFragmentInjector {
  private AddressPassportFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrMultiSimInputAddressPassportFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
