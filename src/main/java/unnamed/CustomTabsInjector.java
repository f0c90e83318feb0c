package unnamed;

import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreDetailActivity;

/**
 * Members injector DaggerAppComponent calls for PostMoreDetailActivity's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class CustomTabsInjector {
  private CustomTabsInjector() {
  }

  public static void injectWebLinkOpener(PostMoreDetailActivity instance, CustomTabsOpener value) {
    instance.webLinkOpener = value;
  }

  public static void injectPresenter(PostMoreDetailActivity instance, TemporaryCache value) {
    instance.presenter = value;
  }
}
