package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPreviewOptionalImageFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPreviewOptionalImageFragment_MembersInjector {
  private ESimPreviewOptionalImageFragment_MembersInjector() {
  }

  public static void injectLoadImagePresenter(ESimPreviewOptionalImageFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }

  public static void injectConcatPresenter(ESimPreviewOptionalImageFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }
}
