/*
 * Builds MrtrMnpValidateViewModel for a ViewModelProvider and hands it the repository,
 * configuration store, thread service and error service given to the factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel

@Suppress("UNCHECKED_CAST")
class MrtrMnpValidateViewModelFactory(
        private val repository: MrtrMnpRepository,
        private val configurationRepository: MobileConfigStore,
        private val threadService: ThreadService,
        private val errorService: ErrorService
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Only that view model class or one of its supertypes passes, and the cast to T is
        // unchecked; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(MrtrMnpValidateViewModel::class.java)) {
            return MrtrMnpValidateViewModel(repository, configurationRepository, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
