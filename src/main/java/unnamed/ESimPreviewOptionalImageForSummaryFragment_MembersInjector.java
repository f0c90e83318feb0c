package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageForSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPreviewOptionalImageForSummaryFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPreviewOptionalImageForSummaryFragment_MembersInjector {
  private ESimPreviewOptionalImageForSummaryFragment_MembersInjector() {
  }

  public static void injectLoadImagePresenter(ESimPreviewOptionalImageForSummaryFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }
}
