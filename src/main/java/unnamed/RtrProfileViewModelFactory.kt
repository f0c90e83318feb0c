/*
 * Creates RtrProfileViewModel instances from the api, thread service and error service given to
 * the factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.self_update.RtrProfileViewModel

class RtrProfileViewModelFactory(
        private val api: RetailerApi,
        private val threadService: ThreadService,
        private val errorService: ErrorService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any other class
        // reaches the exception.
        if (modelClass.isAssignableFrom(RtrProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RtrProfileViewModel(
                api = api,
                threadService = threadService,
                errorService = errorService
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
