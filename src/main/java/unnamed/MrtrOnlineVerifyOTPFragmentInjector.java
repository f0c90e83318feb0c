package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineVerifyOTPFragment;

/**
 * Members injector for MrtrOnlineVerifyOTPFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MrtrOnlineVerifyOTPFragmentInjector {
  private MrtrOnlineVerifyOTPFragmentInjector() {
  }

  public static void injectOtpV3ViewModelFactory(MrtrOnlineVerifyOTPFragment instance, OtpV3ViewModelFactory otpV3ViewModelFactory) {
    instance.otpV3ViewModelFactory = otpV3ViewModelFactory;
  }
}
