package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpVerifyOTPFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpVerifyOTPFragment's own field (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class VerifyOtpMembers {
  private VerifyOtpMembers() {
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpVerifyOTPFragment instance, ViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
