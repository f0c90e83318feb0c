package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressPersonFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidInputAddressPersonFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidInputAddressPersonFragmentInjector {
  private MrtrPrepaidInputAddressPersonFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrPrepaidInputAddressPersonFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
