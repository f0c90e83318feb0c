package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidSuccessFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidSuccessFragmentInjector {
  private MrtrPrepaidSuccessFragmentInjector() {
  }

  public static void injectMrtrPrepaidRegistrationViewModelFactory(MrtrPrepaidSuccessFragment instance, MrtrPrepaidRegistrationViewModelFactory mrtrPrepaidRegistrationViewModelFactory) {
    instance.mrtrPrepaidRegistrationViewModelFactory = mrtrPrepaidRegistrationViewModelFactory;
  }
}
