/*
 * Creates MrtrPre2PostViewModel instances for ViewModelProvider, passing in the five dependencies
 * the factory holds. It can build no other view model type.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import unnamed.Pre2PostRegistrationViewModel as Pre2PostRegistrationRepository

@Suppress("UNCHECKED_CAST")
class PrePostViewModelFactory(
    private val configurationRepository: ConfigurationRepository,
    private val repository: Pre2PostRegistrationRepository,
    private val compressImage: CompressImage,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom accepts MrtrPre2PostViewModel or any of its supertypes, so the unchecked
     * cast to T holds for these requests.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MrtrPre2PostViewModel::class.java)) {
            return MrtrPre2PostViewModel(
                configurationRepository,
                repository,
                compressImage,
                threadService,
                errorService
            ) as T
        }
        // Every other requested class fails here instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
