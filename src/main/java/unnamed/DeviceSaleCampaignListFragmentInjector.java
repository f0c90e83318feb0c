/*
 * Sets the campaign list fragment's view model factory by plain field assignment.
 */
package unnamed;

public final class DeviceSaleCampaignListFragmentInjector {
    public static void injectViewModelFactory(DeviceSaleCampaignListFragment instance, DeviceSaleCampaignViewModelFactory provider) {
        instance.viewModelFactory = provider;
    }
}
