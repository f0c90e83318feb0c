package unnamed;

import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidRegisSuccessFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidRegisSuccessFragment_MembersInjector {
  private ESimPostpaidRegisSuccessFragment_MembersInjector() {
  }

  public static void injectChangeSimReasonPresenter(ESimPostpaidRegisSuccessFragment instance, ChangeSimReasonPresenter changeSimReasonPresenter) {
    instance.changeSimReasonPresenter = changeSimReasonPresenter;
  }
}
