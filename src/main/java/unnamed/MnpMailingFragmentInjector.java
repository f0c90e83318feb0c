package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.mailing.MnpMailingFragment;

/**
 * Members injector DaggerAppComponent calls for MnpMailingFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpMailingFragmentInjector {
  private MnpMailingFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MnpMailingFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
