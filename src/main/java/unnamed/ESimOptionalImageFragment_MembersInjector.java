package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment;

/**
 * Members injector DaggerAppComponent calls for ESimOptionalImageFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimOptionalImageFragment_MembersInjector {
  private ESimOptionalImageFragment_MembersInjector() {
  }

  public static void injectFileUtil(ESimOptionalImageFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectPreviewImagePresenter(ESimOptionalImageFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimOptionalImageFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
