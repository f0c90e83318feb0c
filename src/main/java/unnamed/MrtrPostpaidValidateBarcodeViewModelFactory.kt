/*
 * Builds MrtrPostpaidValidateBarcodeViewModel for a ViewModelProvider, passing it the repository,
 * thread and error services held from construction.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidateBarcodeViewModel

class MrtrPostpaidValidateBarcodeViewModelFactory(
    private val repository: MrtrPostpaidRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype, so a request for ViewModel itself gets this
        // view model.
        if (modelClass.isAssignableFrom(MrtrPostpaidValidateBarcodeViewModel::class.java))
            return MrtrPostpaidValidateBarcodeViewModel(repository, threadService, errorService) as T
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
