/*
 * Builds DynamicCampaignViewModel for a ViewModelProvider, passing along the five dependencies
 * given to the constructor. A request for any other class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import th.co.fensalia.android.dtacone.viewmodel.news.DynamicCampaignViewModel

class DynamicCampaignViewModelFactory(private val api: RetailerApi,
                                      private val rtrRx2Repository: RtrRx2Repository,
                                      private val configurationRepository: MobileConfigStore,
                                      private val threadService: ThreadService,
                                      private val errorService: ErrorService
) :
        ViewModelProvider.Factory {
    @Override
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of DynamicCampaignViewModel. The
        // cast to T is unchecked because T is erased at runtime.
        if (modelClass.isAssignableFrom(DynamicCampaignViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DynamicCampaignViewModel(api, rtrRx2Repository, configurationRepository,
                    threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
