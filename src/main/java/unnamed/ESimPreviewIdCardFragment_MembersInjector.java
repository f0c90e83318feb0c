/*
 * Five static setters that place graph objects on the id card preview fragment: an image merger, a
 * tracker, a preview-image view model factory, a watermark presenter and the postpaid packages
 * factory. Each setter only assigns its argument, with no null check and no order required between
 * them.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewIdCardFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPreviewIdCardFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPreviewIdCardFragment_MembersInjector {
  /**
   * Private so the class is never instantiated; only its static setters are called.
   */
  private ESimPreviewIdCardFragment_MembersInjector() {
  }

  public static void injectConcatPresenter(ESimPreviewIdCardFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }

  public static void injectMixpanelTrackerPresenter(ESimPreviewIdCardFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  /**
   * The field named viewModelFactory takes a LoadPreviewImageViewModelFactory, not one of the eSIM
   * sale factories.
   */
  public static void injectViewModelFactory(ESimPreviewIdCardFragment instance, LoadPreviewImageViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(ESimPreviewIdCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }

  /**
   * The same factory type the postpaid scan and input screens get, so this fragment can build the
   * packages view model that shares the sale's repository.
   */
  public static void injectESimPostpaidPackagesViewModelFactory(ESimPreviewIdCardFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
