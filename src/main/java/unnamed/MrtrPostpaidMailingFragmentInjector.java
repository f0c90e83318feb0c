package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidMailingFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidMailingFragmentInjector {
  private MrtrPostpaidMailingFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrPostpaidMailingFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
