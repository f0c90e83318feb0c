package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpMailingFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpMailingFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class MailingFragmentMembers {
  private MailingFragmentMembers() {
  }

  public static void injectQueryAddressPresenter(MrtrMnpMailingFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpMailingFragment instance, MrtrMnpValidateViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
