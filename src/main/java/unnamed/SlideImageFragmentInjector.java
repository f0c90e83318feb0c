package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;

/**
 * Members injector DaggerAppComponent calls for SlideImageFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class SlideImageFragmentInjector {
  private SlideImageFragmentInjector() {
  }

  public static void injectLoadPreviewPresenter(SlideImageFragment instance, PreviewImagePresenter loadPreviewPresenter) {
    instance.loadPreviewPresenter = loadPreviewPresenter;
  }
}
