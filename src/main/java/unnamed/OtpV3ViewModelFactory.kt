/*
 * Creates OtpV3ViewModel from a ProfileService, a ThreadService and an ErrorService when
 * ViewModelProvider asks for it. It rejects every other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.otp_v3.OtpV3ViewModel

/** Builds OtpV3ViewModel for OtpV3Fragment (scoped to OtpV3Activity). */
class OtpV3ViewModelFactory(
    private val repository: ProfileService,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    /**
     * The suppression covers the whole method, because the cast to T cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when the requested class is a supertype, such as ViewModel.
        if (modelClass.isAssignableFrom(OtpV3ViewModel::class.java))
            return OtpV3ViewModel(repository, threadService, errorService) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
