/*
 * Builds a ChangeSimVerifyReasonViewModel from the API, thread and error services it was given,
 * for any requested class that can hold one, and throws for any other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel

class VerifyReasonFactory(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChangeSimVerifyReasonViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChangeSimVerifyReasonViewModel(api, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
