/*
 * Builds DeviceSaleCampaignViewModel for a ViewModelProvider from the four dependencies the
 * factory holds; a request for any other class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel

class DeviceSaleCampaignViewModelFactory(
    private val repository: DeviceSaleRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model, so the unchecked cast to T
        // holds in that case too.
        if (modelClass.isAssignableFrom(DeviceSaleCampaignViewModel::class.java)) {
            // threadService comes before configurationRepository here, which is not the order of
            // the factory's own parameters.
            return DeviceSaleCampaignViewModel(
                repository,
                threadService,
                configurationRepository,
                errorService
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
