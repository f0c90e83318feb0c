package unnamed;

import th.co.fensalia.android.dtacone.presenter.sellerID.ChangeTokenForPromoterPresenter;
import th.co.fensalia.android.dtacone.presenter.sellerID.ShopListPresenter;

/**
 * Members injector DaggerAppComponent calls for ShopListFragment's injected fields, written in
 * the generated style (ShopListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class ShopListFragment_MembersInjector {
  private ShopListFragment_MembersInjector() {
  }

  public static void injectPresenter(ShopListFragment instance, ShopListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectChangeTokenForPromoterPresenter(ShopListFragment instance, ChangeTokenForPromoterPresenter changeTokenForPromoterPresenter) {
    instance.changeTokenForPromoterPresenter = changeTokenForPromoterPresenter;
  }
}
