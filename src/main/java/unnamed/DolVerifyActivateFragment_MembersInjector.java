package unnamed;

import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolVerifyActivateFragment;

/**
 * Members injector DaggerAppComponent calls for DolVerifyActivateFragment's own fields (written in
 * the generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class DolVerifyActivateFragment_MembersInjector {
  private DolVerifyActivateFragment_MembersInjector() {
  }

  public static void injectRtrRepo(DolVerifyActivateFragment instance, RtrRepository rtrRepo) {
    instance.rtrRepo = rtrRepo;
  }

  public static void injectVerifyPresenter(DolVerifyActivateFragment instance, DolVerifyActivatePresenter verifyPresenter) {
    instance.verifyPresenter = verifyPresenter;
  }

  public static void injectRequestOtpPresenter(DolVerifyActivateFragment instance, DolRequestOtpPresenter requestOtpPresenter) {
    instance.requestOtpPresenter = requestOtpPresenter;
  }
}
