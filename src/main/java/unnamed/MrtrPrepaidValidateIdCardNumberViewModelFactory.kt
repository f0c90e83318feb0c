/*
 * Builds the validate-ID-card-number view model for a view model provider, passing it the four
 * constructor services in order.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateIdCardNumberViewModel

class MrtrPrepaidValidateIdCardNumberViewModelFactory constructor(
    private val repository: MrtrPrepaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes to which that view model can be assigned are accepted; any other requested
        // class throws, so the unchecked cast below runs only when it holds.
        if (!modelClass.isAssignableFrom(MrtrPrepaidValidateIdCardNumberViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        } else {
            return MrtrPrepaidValidateIdCardNumberViewModel(
                    repository,
                    configurationRepository,
                    threadService,
                    errorService
            ) as T
        }
    }
}
