package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.otp_transaction.OtpTransactionViewModel

/** Makes the transaction-OTP screens' OtpTransactionViewModel (the re-registration phone and OTP steps). */
class OtpTransactionViewModelFactory(
    private val repository: OtpTransactionRepository,
    private val configurationRepository: ConfigurationRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OtpTransactionViewModel::class.java)) {
            return OtpTransactionViewModel(repository, configurationRepository, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
