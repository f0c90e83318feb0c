package unnamed;

import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolSimRListFragment;

/**
 * Members injector DaggerAppComponent calls for DolSimRListFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class DolSimRListFragment_MembersInjector {
  private DolSimRListFragment_MembersInjector() {
  }

  public static void injectPresenter(DolSimRListFragment instance, DolRequestOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
