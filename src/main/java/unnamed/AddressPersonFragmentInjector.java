package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressPersonFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimInputAddressPersonFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class AddressPersonFragmentInjector {
  private AddressPersonFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrMultiSimInputAddressPersonFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
