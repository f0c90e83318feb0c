/*
 * Static setters that each write one dependency straight into a field of the consent fragment. No
 * setter reads another's field, so they can run in any order. The fragment's fields must be
 * visible from this package for the assignments to compile.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleBlacklistSharingConsentFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleBlacklistSharingConsentFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleBlacklistSharingConsentFragmentInjector {
  private DeviceSaleBlacklistSharingConsentFragmentInjector() {
  }

  /**
   * The DatabaseFiles argument goes into the field named fileUtil and is stored as given, so
   * passing null leaves the field null.
   */
  public static void injectFileUtil(DeviceSaleBlacklistSharingConsentFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectPreviewImagePresenter(DeviceSaleBlacklistSharingConsentFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectSaveBitmapPresenter(DeviceSaleBlacklistSharingConsentFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleBlacklistSharingConsentFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }
}
