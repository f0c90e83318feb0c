package unnamed;

import th.co.fensalia.android.dtacone.presenter.self_update.UpdateRtrAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrAddressFragment;

/**
 * Members injector DaggerAppComponent calls for UpdateRtrAddressFragment's injected fields, written in
 * the generated style (UpdateRtrAddressFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class UpdateRtrAddressFragmentInjector {
  private UpdateRtrAddressFragmentInjector() {
  }

  public static void injectPresenter(UpdateRtrAddressFragment instance, UpdateRtrAddressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectQueryPresenter(UpdateRtrAddressFragment instance, AddressRepository queryPresenter) {
    instance.queryPresenter = queryPresenter;
  }
}
