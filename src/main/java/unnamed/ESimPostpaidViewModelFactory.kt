/*
 * Creates ESimPostpaidViewModel for ViewModelProvider, passing the six constructor-held
 * dependencies straight through, and rejects every other requested class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel

class ESimPostpaidViewModelFactory(private val repository: MrtrRepository, private val compressImage: CompressImage, private val fileUtil: FileUtil, private val configurationRepository: ConfigurationRepository, private val threadService: ThreadService, private val errorService: ErrorService) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of ESimPostpaidViewModel, and
        // the unchecked cast to T depends on this check.
        if (modelClass.isAssignableFrom(ESimPostpaidViewModel::class.java))
            return ESimPostpaidViewModel(repository, compressImage, fileUtil, configurationRepository, threadService, errorService) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
