/*
 * Builds MrtrChangeSimViewModel for a ViewModelProvider, handing it the eight dependencies this
 * factory was constructed with, in the same order. The provider calls create with the class it was
 * asked for.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel

class MrtrChangeSimViewModelFactory(
    private val repository: MrtrChangeSimManager,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val compressImage: CompressImage,
    private val compressor: Compressor,
    private val bitmapUtil: BitmapUtil,
    private val fileUtil: DatabaseFiles,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts MrtrChangeSimViewModel or any supertype of it, such as
        // ViewModel itself, and the unchecked cast to T holds for all of those. Any other class
        // throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(MrtrChangeSimViewModel::class.java)) {
            MrtrChangeSimViewModel(
                repository,
                configurationRepository,
                threadService,
                compressImage,
                compressor,
                bitmapUtil,
                fileUtil,
                errorService
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }

}
