package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleCampaignDiscountFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleCampaignDiscountFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleCampaignDiscountFragmentInjector {
  private DeviceSaleCampaignDiscountFragmentInjector() {
  }

  public static void injectDeviceSaleViewModelFactory(DeviceSaleCampaignDiscountFragment instance, DeviceSaleViewModelFactory deviceSaleViewModelFactory) {
    instance.deviceSaleViewModelFactory = deviceSaleViewModelFactory;
  }

  public static void injectCampaignViewModelFactory(DeviceSaleCampaignDiscountFragment instance, DeviceSaleCampaignViewModelFactory campaignViewModelFactory) {
    instance.campaignViewModelFactory = campaignViewModelFactory;
  }
}
