package unnamed;

import th.co.fensalia.android.dtacone.view.activity.notification.NewsNotificationActivity;

/**
 * Members injector DaggerAppComponent calls for NewsNotificationActivity's injected fields, written in
 * the generated style (NewsNotificationActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class NewsNotificationActivityMembersInjector {
  private NewsNotificationActivityMembersInjector() {
  }

  public static void injectTracker(NewsNotificationActivity instance, TemporaryCache tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(NewsNotificationActivity instance, NewsNotificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCustomTabs(NewsNotificationActivity instance, CustomTabsOpener customTabs) {
    instance.customTabs = customTabs;
  }
}
