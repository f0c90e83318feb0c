package unnamed;

import th.co.fensalia.android.dtacone.presenter.content.ContentPresenter;
import th.co.fensalia.android.dtacone.view.activity.other.SubOtherMenuActivity;

/**
 * Members injector DaggerAppComponent calls for SubOtherMenuActivity's injected fields, written in
 * the generated style (SubOtherMenuActivity is Kotlin, and Kotlin classes get none generated
 * here).
 */
public final class SubOtherMenuActivityInjector {
  private SubOtherMenuActivityInjector() {
  }

  public static void injectCustomTabsOpener(SubOtherMenuActivity instance, CustomTabsOpener navigator) {
    instance.navigator = navigator;
  }

  public static void injectContentPresenter(SubOtherMenuActivity instance, ContentPresenter faqPresenter) {
    instance.faqPresenter = faqPresenter;
  }

  public static void injectSubOtherMenuHelper(SubOtherMenuActivity instance, SubOtherMenuAdapter adapter) {
    instance.adapter = adapter;
  }
}
