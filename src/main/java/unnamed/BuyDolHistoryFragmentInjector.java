package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.buy_dol.history.BuyDolHistoryFragment;

/**
 * Members injector DaggerAppComponent calls for BuyDolHistoryFragment's injected fields, written in
 * the generated style (BuyDolHistoryFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolHistoryFragmentInjector {
  private BuyDolHistoryFragmentInjector() {
  }

  public static void injectPresenter(BuyDolHistoryFragment instance, BuyDolHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(BuyDolHistoryFragment instance, BuyDolHistoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
