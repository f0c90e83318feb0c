package unnamed;

import th.co.fensalia.android.dtacone.view.activity.PreviewImageActivity;

/**
 * Members injector DaggerAppComponent calls for PreviewImageActivity's injected fields, written in
 * the generated style (PreviewImageActivity is Kotlin, and Kotlin classes get none generated
 * here).
 */
public final class PreviewImageActivityInjector {
  private PreviewImageActivityInjector() {
  }

  public static void injectBitmapUtil(PreviewImageActivity instance, BitmapUtil bitmapUtil) {
    instance.bitmapUtil = bitmapUtil;
  }
}
