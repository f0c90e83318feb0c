package unnamed;

import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity;

/**
 * Members injector DaggerAppComponent calls for SaleOrderActivity's injected fields, written in
 * the generated style (SaleOrderActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class SaleOrderActivityInjector {
  private SaleOrderActivityInjector() {
  }

  public static void injectTemporaryCache(SaleOrderActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
