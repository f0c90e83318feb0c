package unnamed;

import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidSuccessFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidSuccessFragmentInjector {
  private MrtrPostpaidSuccessFragmentInjector() {
  }

  public static void injectChangeSimReasonPresenter(MrtrPostpaidSuccessFragment instance, ChangeSimReasonPresenter changeSimReasonPresenter) {
    instance.changeSimReasonPresenter = changeSimReasonPresenter;
  }
}
