package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressIdCardFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidInputAddressIdCardFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidInputAddressIdCardFragmentInjector {
  private MrtrPrepaidInputAddressIdCardFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrPrepaidInputAddressIdCardFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
