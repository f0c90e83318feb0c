package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel

/**
 * Makes the re-registration flow's shared view model (MrtrPrepaidReRegistActivity and its
 * fragments) from the app-wide re-registration state; the DI root builds it as
 * ReregistImagePresenter.
 */
class MrtrPrepaidReregistViewModelFactory(
    private val repository: PrepaidReregistRepository,
    private val compressImage: CompressImage,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MrtrPrepaidReregistViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MrtrPrepaidReregistViewModel(repository, compressImage, configurationRepository, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
