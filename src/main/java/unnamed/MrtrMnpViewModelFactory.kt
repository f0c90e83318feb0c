/*
 * Builds MrtrMnpViewModel for the lifecycle library's ViewModelProvider. It passes in the
 * repository, configuration store, thread service, image tools and error service that the factory
 * was given. Any other requested class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel

@Suppress("UNCHECKED_CAST")
class MrtrMnpViewModelFactory(private val repository: MrtrMnpRepository,
                              private val configurationRepository: MobileConfigStore,
                              private val threadService: ThreadService,
                              private val compressImage: CompressImage,
                              private val compressor: Compressor,
                              private val bitmapUtil: BitmapUtil,
                              private val errorService: ErrorService) :
        ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of MrtrMnpViewModel, which is why the result
        // is cast unchecked to T.
        if (modelClass.isAssignableFrom(MrtrMnpViewModel::class.java)) {
            return MrtrMnpViewModel(repository, configurationRepository, threadService, compressImage, compressor, bitmapUtil, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")

    }


}
