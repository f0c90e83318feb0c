package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;

/**
 * Members injector DaggerAppComponent calls for TopUpActivity's injected fields, written in
 * the generated style (TopUpActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class TopUpActivityInjector {
  private TopUpActivityInjector() {
  }

  public static void injectTemporaryCache(TopUpActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectMixpanel(TopUpActivity instance, MixpanelAPI mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
