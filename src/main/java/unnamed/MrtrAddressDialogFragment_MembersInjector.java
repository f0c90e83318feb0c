package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrAddressDialogFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrAddressDialogFragment_MembersInjector {
  private MrtrAddressDialogFragment_MembersInjector() {
  }

  public static void injectQueryDbPresenter(MrtrAddressDialogFragment instance, AddressRepository queryDbPresenter) {
    instance.queryDbPresenter = queryDbPresenter;
  }

  public static void injectQueryAddressApiPresenter(MrtrAddressDialogFragment instance, QueryAddressPresenter queryAddressApiPresenter) {
    instance.queryAddressApiPresenter = queryAddressApiPresenter;
  }
}
