package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressIdCardFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrInputAddressIdCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrInputAddressIdCardFragmentInjector {
  private MrtrInputAddressIdCardFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrInputAddressIdCardFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
