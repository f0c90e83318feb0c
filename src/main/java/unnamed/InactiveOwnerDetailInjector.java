package unnamed;

import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;
import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerDetailFragment;

/**
 * Members injector DaggerAppComponent calls for InactiveOwnerDetailFragment's injected fields, written in
 * the generated style (InactiveOwnerDetailFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class InactiveOwnerDetailInjector {
  private InactiveOwnerDetailInjector() {
  }

  public static void injectRtrRepository(InactiveOwnerDetailFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectOwnerDetailPresenter(InactiveOwnerDetailFragment instance, InactiveOwnerDetailPresenter ownerDetailPresenter) {
    instance.ownerDetailPresenter = ownerDetailPresenter;
  }

  public static void injectLogoutPresenter(InactiveOwnerDetailFragment instance, LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectDeleteOwnerPresenter(InactiveOwnerDetailFragment instance, DeleteOwnerPresenter deleteOwnerPresenter) {
    instance.deleteOwnerPresenter = deleteOwnerPresenter;
  }
}
