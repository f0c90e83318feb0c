package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.take_photo.PreviewPhotoFragment;

/**
 * Members injector for PreviewPhotoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class PreviewPhotoFragmentInjector {
  private PreviewPhotoFragmentInjector() {
  }

  public static void injectTakePhotoViewModelFactory(PreviewPhotoFragment instance, TakePhotoViewModelFactory takePhotoViewModelFactory) {
    instance.takePhotoViewModelFactory = takePhotoViewModelFactory;
  }
}
