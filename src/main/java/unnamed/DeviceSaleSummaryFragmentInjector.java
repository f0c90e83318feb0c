/*
 * Static setters that fill four fields of the summary fragment, one dependency per call. They
 * share no state, so any order works, and each call overwrites whatever the field held before.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleSummaryFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleSummaryFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleSummaryFragmentInjector {
  private DeviceSaleSummaryFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleSummaryFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  public static void injectPreviewImagePresenter(DeviceSaleSummaryFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  /**
   * This setter takes a FileUtil and assigns it as given, null included.
   */
  public static void injectFileUtil(DeviceSaleSummaryFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectSaveBitmapPresenter(DeviceSaleSummaryFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }
}
