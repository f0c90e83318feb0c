package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.take_photo.TakePhotoFragment;

/**
 * Members injector for TakePhotoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class TakePhotoFragmentInjector {
  private TakePhotoFragmentInjector() {
  }

  public static void injectTakePhotoViewModelFactory(TakePhotoFragment instance, TakePhotoViewModelFactory takePhotoViewModelFactory) {
    instance.takePhotoViewModelFactory = takePhotoViewModelFactory;
  }
}
