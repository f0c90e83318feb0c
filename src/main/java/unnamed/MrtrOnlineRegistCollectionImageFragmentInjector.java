package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineRegistCollectionImageFragment;

/**
 * Members injector for MrtrOnlineRegistCollectionImageFragment's fields DaggerAppComponent sets (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MrtrOnlineRegistCollectionImageFragmentInjector {
  private MrtrOnlineRegistCollectionImageFragmentInjector() {
  }

  public static void injectImageAdapter(MrtrOnlineRegistCollectionImageFragment instance, ImageAdapter imageAdapter) {
    instance.imageAdapter = imageAdapter;
  }

  public static void injectBitmapUtil(MrtrOnlineRegistCollectionImageFragment instance, BitmapUtil bitmapUtil) {
    instance.bitmapUtil = bitmapUtil;
  }
}
