package unnamed;

import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordVerifyOtpFragment;

/**
 * Members injector DaggerAppComponent calls for ForceChangePasswordVerifyOtpFragment's injected fields, written in
 * the generated style (ForceChangePasswordVerifyOtpFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class ForceChangePasswordVerifyOtpFragmentInjector {
  private ForceChangePasswordVerifyOtpFragmentInjector() {
  }

  public static void injectPresenter(ForceChangePasswordVerifyOtpFragment instance, ForceChangePasswordOtpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectVerifyOtp(ForceChangePasswordVerifyOtpFragment instance, ForceChangePasswordVerifyOtpPresenter verifyOtp) {
    instance.verifyOtp = verifyOtp;
  }
}
