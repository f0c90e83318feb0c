/*
 * ViewModelProvider factory that builds MrtrPrepaidValidateBarcodeViewModel from the six
 * dependencies it holds, passing them to the constructor in the same order they are declared here.
 * Requests for any other class are rejected, so this factory serves only that view model.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateBarcodeViewModel

class ValidateBarcodeViewModelFactory(
    private val repository: MrtrPrepaidRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val bitmapUtil: BitmapUtil,
    private val cardReaderService: CardReaderService,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for that class or any supertype of it, such as ViewModel itself, which
        // keeps the unchecked cast to T valid.
        if (modelClass.isAssignableFrom(MrtrPrepaidValidateBarcodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MrtrPrepaidValidateBarcodeViewModel(
                repository,
                configurationRepository,
                threadService,
                errorService,
                bitmapUtil,
                cardReaderService,
            ) as T
        }
        // Every class not assignable from the view model ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
