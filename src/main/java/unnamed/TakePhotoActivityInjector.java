package unnamed;

import th.co.fensalia.android.dtacone.view.activity.take_photo.TakePhotoActivity;

/**
 * Members injector for TakePhotoActivity's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class TakePhotoActivityInjector {
  private TakePhotoActivityInjector() {
  }

  public static void injectTemporaryCache(TakePhotoActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }
}
