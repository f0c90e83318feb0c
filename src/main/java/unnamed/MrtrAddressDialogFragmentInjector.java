package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrAddressDialogFragment's injected fields, written in
 * the generated style (MrtrAddressDialogFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class MrtrAddressDialogFragmentInjector {
  private MrtrAddressDialogFragmentInjector() {
  }

  public static void injectQueryDbPresenter(MrtrAddressDialogFragment instance, AddressRepository queryDbPresenter) {
    instance.queryDbPresenter = queryDbPresenter;
  }

  public static void injectQueryAddressApiPresenter(MrtrAddressDialogFragment instance, QueryAddressPresenter queryAddressApiPresenter) {
    instance.queryAddressApiPresenter = queryAddressApiPresenter;
  }
}
