package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressPassportFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidInputAddressPassportFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidInputAddressPassportFragmentInjector {
  private MrtrPrepaidInputAddressPassportFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrPrepaidInputAddressPassportFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
