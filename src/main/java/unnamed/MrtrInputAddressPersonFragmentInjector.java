package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPersonFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrInputAddressPersonFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrInputAddressPersonFragmentInjector {
  private MrtrInputAddressPersonFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrInputAddressPersonFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
