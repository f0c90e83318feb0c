/*
 * Hands the same three services to each ConsentNonTelcoViewModel it makes, and throws
 * IllegalArgumentException for any other class. Because of isAssignableFrom, a request for a
 * supertype such as ViewModel itself also gets one.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the consent screens' ConsentNonTelcoViewModel (the non-telco and telco consent texts). */
class ConsentNonTelcoViewModelFactory(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ConsentNonTelcoViewModel::class.java)) {
            return ConsentNonTelcoViewModel(api, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
