/*
 * Builds the prepaid multi-SIM view model for ViewModelProvider. It hands over the repository,
 * config store, thread service, image compressor and error service that the factory holds.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel

class MrtrPrepaidMultiSimViewModelFactory(
    private val repository: MrtrPrepaidMultiSimRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val compressImage: CompressImage,
    private val errorService: ErrorService,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts MrtrPrepaidMultiSimViewModel or any of its supertypes and throws for any other
        // class. The cast to T is unchecked.
        if (modelClass.isAssignableFrom(MrtrPrepaidMultiSimViewModel::class.java))
            return MrtrPrepaidMultiSimViewModel(repository, configurationRepository, threadService, compressImage, errorService) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
