/*
 * Factory that builds TakePhotoViewModel from the photo presenter, thread service, config store
 * and error service it holds. It rejects any other requested class by throwing
 * IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.take_photo.TakePhotoViewModel

class TakePhotoViewModelFactory constructor(
    private val repository: TakePhotoPresenter,
    private val threadService: ThreadService,
    private val configurationRepository: MobileConfigStore,
    private val errorService: ErrorService
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T{
        // Also matches supertypes of TakePhotoViewModel; the repository field is passed as
        // takePhotoRepository.
        if (modelClass.isAssignableFrom(TakePhotoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TakePhotoViewModel(
                takePhotoRepository = repository,
                configurationRepository = configurationRepository,
                threadService = threadService,
                errorService = errorService
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
