/*
 * Builds OtpTransactionViewModel from the four dependencies it receives in its constructor. The
 * other parts of the app ask ViewModelProvider for this view model, and the provider calls create.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.otp_transaction.OtpTransactionViewModel

/** Makes the transaction-OTP view model the re-registration phone and verify screens share. */
class OtpTransactionViewModelFactory(
    private val repository: OtpTransactionRepository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of OtpTransactionViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(OtpTransactionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OtpTransactionViewModel(repository, configurationRepository, threadService, errorService) as T
        }
        // Any class that is not OtpTransactionViewModel or one of its supertypes fails here
        // instead of returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
