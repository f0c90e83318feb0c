package unnamed;

/**
 * Members injector DaggerAppComponent calls for PrepaidPhotoPreviewFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class PrepaidPhotoPreviewFragmentInjector {
  private PrepaidPhotoPreviewFragmentInjector() {
  }

  public static void injectMixpanelTrackerPresenter(PrepaidPhotoPreviewFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(PrepaidPhotoPreviewFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  public static void injectViewModelFactory(PrepaidPhotoPreviewFragment instance, LoadPreviewImageViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
