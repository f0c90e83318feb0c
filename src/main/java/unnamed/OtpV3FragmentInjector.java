package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.otp_v3.OtpV3Fragment;

/**
 * Members injector DaggerAppComponent calls for OtpV3Fragment's @Inject fields (a Kotlin screen:
 * no kapt, so Dagger generates none).
 */
public final class OtpV3FragmentInjector {
  private OtpV3FragmentInjector() {
  }

  public static void injectViewModelFactory(OtpV3Fragment instance, LoginMrtrViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOtpV3ViewModelFactory(OtpV3Fragment instance, OtpV3ViewModelFactory otpV3ViewModelFactory) {
    instance.otpV3ViewModelFactory = otpV3ViewModelFactory;
  }

  public static void injectGetProfileViewModelFactory(OtpV3Fragment instance, GetProfileViewModelFactory getProfileViewModelFactory) {
    instance.getProfileViewModelFactory = getProfileViewModelFactory;
  }
}
