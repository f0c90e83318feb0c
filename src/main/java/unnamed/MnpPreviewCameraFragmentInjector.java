package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpUploadImagePresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpPreviewCameraFragment;

/**
 * Members injector DaggerAppComponent calls for MnpPreviewCameraFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpPreviewCameraFragmentInjector {
  private MnpPreviewCameraFragmentInjector() {
  }

  public static void injectLoadImageFactory(MnpPreviewCameraFragment instance, LoadPreviewImageViewModelFactory loadImageFactory) {
    instance.loadImageFactory = loadImageFactory;
  }

  public static void injectUploadImagePresenter(MnpPreviewCameraFragment instance, MnpUploadImagePresenter uploadImagePresenter) {
    instance.uploadImagePresenter = uploadImagePresenter;
  }
}
