/*
 * Builds the postpaid packages view model for ViewModelProvider. It passes in the repository,
 * config store, thread service and error service that the factory holds.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel

class MrtrPostpaidPackagesViewModelFactory(
    private val repository: MrtrPostpaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for MrtrPostpaidPackagesViewModel or any of its supertypes, and
        // any other requested class throws. The cast to T is unchecked.
        if (modelClass.isAssignableFrom(MrtrPostpaidPackagesViewModel::class.java))
            return MrtrPostpaidPackagesViewModel(repository, configurationRepository, threadService, errorService) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
