/*
 * Lets a ViewModelProvider create MrtrPrepaidRegistrationViewModel using the repository,
 * configuration store, thread, image compression, bitmap and error services held in this factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel

class MrtrPrepaidRegistrationViewModelFactory(
    private val repository: MrtrPrepaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val compressImage: CompressImage,
    private val compressor: Compressor,
    private val bitmapUtil: BitmapUtil,
    private val errorService: ErrorService) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The seven constructor values are passed straight through in declaration order; a class
        // that is neither this view model nor a supertype of it ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(MrtrPrepaidRegistrationViewModel::class.java)) {
            return MrtrPrepaidRegistrationViewModel(repository, configurationRepository, threadService, compressImage, compressor,bitmapUtil, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
