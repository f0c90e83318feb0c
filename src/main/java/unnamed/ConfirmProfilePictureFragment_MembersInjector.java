package unnamed;

import th.co.fensalia.android.dtacone.presenter.profile.ConfirmProfilePicturePresenter;

/**
 * Members injector DaggerAppComponent calls for ConfirmProfilePictureFragment's injected fields, written in
 * the generated style (ConfirmProfilePictureFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class ConfirmProfilePictureFragment_MembersInjector {
  private ConfirmProfilePictureFragment_MembersInjector() {
  }

  public static void injectPresenter(ConfirmProfilePictureFragment instance, ConfirmProfilePicturePresenter presenter) {
    instance.presenter = presenter;
  }
}
