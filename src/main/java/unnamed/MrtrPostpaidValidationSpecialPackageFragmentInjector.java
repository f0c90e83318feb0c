package unnamed;

import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSpecialPackageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidValidationSpecialPackageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidValidationSpecialPackageFragmentInjector {
  private MrtrPostpaidValidationSpecialPackageFragmentInjector() {
  }

  public static void injectFactory(MrtrPostpaidValidationSpecialPackageFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectPostpaidConfigPresenter(MrtrPostpaidValidationSpecialPackageFragment instance, PostpaidConfigPresenter postpaidConfigPresenter) {
    instance.postpaidConfigPresenter = postpaidConfigPresenter;
  }
}
