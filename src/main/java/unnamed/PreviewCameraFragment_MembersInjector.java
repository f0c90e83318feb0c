package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPreviewCameraFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostPreviewCameraFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class PreviewCameraFragment_MembersInjector {
  private PreviewCameraFragment_MembersInjector() {
  }

  public static void injectDeleteOptionalPresenter(Pre2PostPreviewCameraFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }

  public static void injectLoadPreviewImageFactory(Pre2PostPreviewCameraFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
    instance.loadPreviewImageFactory = loadPreviewImageFactory;
  }
}
