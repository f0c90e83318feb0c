package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on DeviceSaleCampaignFragment2 (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class DeviceSaleCampaignFragment2Injector {
  private DeviceSaleCampaignFragment2Injector() {
  }

  public static void injectViewModelFactory(DeviceSaleCampaignFragment2 instance, DeviceSaleCampaignViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
