/*
 * Builds InfoAnalyticViewModel from the five dependencies held by this factory, for use by
 * ViewModelProvider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel

class InfoAnalyticViewModelFactory(
    val repository: CustomerEnquiryRepository,
    val rtrRx2Repository: RtrRx2Repository,
    private val threadService: ThreadService,
    private val errorSerivce: ErrorService,
    private val configurationRepository: MobileConfigStore
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for InfoAnalyticViewModel or any of its supertypes, so the unchecked
        // cast holds; any other class throws.
        return if (modelClass.isAssignableFrom(InfoAnalyticViewModel::class.java)) {
            InfoAnalyticViewModel(repository, rtrRx2Repository, threadService, errorSerivce, configurationRepository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
