package unnamed;

import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreImageDetailActivity;

/**
 * Members injector DaggerAppComponent calls for PostMoreImageDetailActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ImageDetailInjector {
  private ImageDetailInjector() {
  }

  public static void injectTracker(PostMoreImageDetailActivity instance, TemporaryCache value) {
    instance.tracker = value;
  }
}
