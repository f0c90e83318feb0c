package unnamed;

/**
 * Members injector DaggerAppComponent calls for CapturePreviewFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class CapturePreviewFragmentInjector {
  private CapturePreviewFragmentInjector() {
  }

  public static void injectLoadImagePresenter(CapturePreviewFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }
}
