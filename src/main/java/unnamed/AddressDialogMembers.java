package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrAddressDialogFragment's own fields (written in the generated style:
 * the dialog is Kotlin; AddressDialogFragment extends MrtrAddressDialogFragment and gets the same two fields, so Dagger makes none).
 */
public final class AddressDialogMembers {
  private AddressDialogMembers() {
  }

  public static void injectQueryDbPresenter(MrtrAddressDialogFragment instance, AddressRepository queryDbPresenter) {
    instance.queryDbPresenter = queryDbPresenter;
  }

  public static void injectQueryAddressApiPresenter(MrtrAddressDialogFragment instance, QueryAddressPresenter queryAddressApiPresenter) {
    instance.queryAddressApiPresenter = queryAddressApiPresenter;
  }
}
