/*
 * Supplies the ViewModelProvider with an AuthenticationOnlineStoreViewModel built from the four
 * services held in this factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import th.co.fensalia.android.dtacone.viewmodel.online_store.AuthenticationOnlineStoreViewModel

class AuthenticationOnlineStoreViewModelFactory(
    private val api: RetailerApi,
    private val thread: ThreadService,
    private val serverError: ErrorService2,
    private val repository: RtrRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of that view model; any other
        // class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(AuthenticationOnlineStoreViewModel::class.java)) {
            return AuthenticationOnlineStoreViewModel(api, thread, serverError, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
