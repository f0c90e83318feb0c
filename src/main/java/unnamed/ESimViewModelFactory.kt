/*
 * Builds the ESimViewModel for a ViewModelProvider, passing in the eight dependencies the factory
 * was constructed with. Any other requested class is rejected.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel

class ESimViewModelFactory(private val repository: MrtrRepository,
                           private val configurationRepository: MobileConfigStore,
                           private val threadService: ThreadService,
                           private val compressImage: CompressImage,
                           private val compressor: Compressor,
                           private val bitmapUtil: BitmapUtil,
                           private val pref: AppConfig2,
                           private val errorService: ErrorService) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts ESimViewModel itself or any of its supertypes, so
            // asking for a parent type still yields an ESimViewModel; the unchecked cast to T
            // relies on that relation.
            modelClass.isAssignableFrom(ESimViewModel::class.java) -> {
                ESimViewModel(repository, configurationRepository, threadService, compressImage, compressor, bitmapUtil, pref, errorService) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
