package unnamed;

import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity;

/**
 * Members injector DaggerAppComponent calls for SellerIDActivity's injected fields, written in
 * the generated style (SellerIDActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class SellerIDActivity_MembersInjector {
  private SellerIDActivity_MembersInjector() {
  }

  public static void injectTemporaryCache(SellerIDActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectPresenter(SellerIDActivity instance, LogoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
