package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordFragment;

/**
 * Members injector DaggerAppComponent calls for ForceChangePasswordFragment's injected fields, written in
 * the generated style (ForceChangePasswordFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class ForceChangePasswordFragmentInjector {
  private ForceChangePasswordFragmentInjector() {
  }

  public static void injectPresenter(ForceChangePasswordFragment instance, ForceChangePasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoginPresenter(ForceChangePasswordFragment instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
