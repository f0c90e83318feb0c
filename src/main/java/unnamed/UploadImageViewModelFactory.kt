/*
 * Hands its four constructor services to a new UploadImageViewModel for any requested class that
 * can hold one, and rejects every other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.image.upload.UploadImageViewModel

/** Builds the change-of-SIM photo upload view model. */
class UploadImageViewModelFactory(
    private val api: RetailerApi,
    private val multiPartService: MultiPartService,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of UploadImageViewModel, such as ViewModel
        // itself, because the new instance fits there too.
        if (modelClass.isAssignableFrom(UploadImageViewModel::class.java)) {
            return UploadImageViewModel(api, multiPartService, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
