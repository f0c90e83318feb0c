/*
 * Builds MrtrChangeSimValidateViewModel from four stored dependencies when a ViewModelProvider
 * asks for it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel

class MrtrChangeSimValidateViewModelFactory (private val repository: MrtrChangeSimManager,
                                             private val configurationRepository: MobileConfigStore,
                                             private val threadService: ThreadService,
                                             private val errorService: ErrorService) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes: asking for ViewModel::class.java passes and
        // gets this view model, while an unrelated class falls through to the exception.
        if (modelClass.isAssignableFrom(MrtrChangeSimValidateViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MrtrChangeSimValidateViewModel(repository, configurationRepository, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
