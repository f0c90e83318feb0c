package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity;

/**
 * Members injector DaggerAppComponent calls for BuyDolActivity's injected fields, written in
 * the generated style (BuyDolActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class BuyDolActivityInjector {
  private BuyDolActivityInjector() {
  }

  public static void injectTemporaryCache(BuyDolActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectMixpanelAPI(BuyDolActivity instance, MixpanelAPI mixpanelAPI) {
    instance.mixpanelAPI = mixpanelAPI;
  }
}
