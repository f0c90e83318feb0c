package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPassportFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrInputAddressPassportFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrInputAddressPassportFragmentInjector {
  private MrtrInputAddressPassportFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrInputAddressPassportFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
