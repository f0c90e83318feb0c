package unnamed;

import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter;
import th.co.fensalia.android.dtacone.view.activity.forgot_password.ForgotPasswordActivity;

/**
 * Members injector DaggerAppComponent calls for ForgotPasswordActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ForgotPasswordMembersInjector {
  private ForgotPasswordMembersInjector() {
  }

  public static void injectChangePasswordPresenter(ForgotPasswordActivity instance, ForceChangePasswordPresenter value) {
    instance.changePasswordPresenter = value;
  }

  public static void injectNewRequestOtpPresenter(ForgotPasswordActivity instance, NewRequestOtpPresenter value) {
    instance.newRequestOtpPresenter = value;
  }

  public static void injectVerifyOtpPresenter(ForgotPasswordActivity instance, ForceChangePasswordVerifyOtpPresenter value) {
    instance.verifyOtpPresenter = value;
  }
}
