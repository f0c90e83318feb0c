package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostMailingFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostMailingFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostMailingFragmentInjector {
  private MrtrPre2PostMailingFragmentInjector() {
  }

  public static void injectQueryAddressPresenter(MrtrPre2PostMailingFragment instance, QueryAddressPresenter queryAddressPresenter) {
    instance.queryAddressPresenter = queryAddressPresenter;
  }
}
