/*
 * Builds the retailer view model for ViewModelProvider from the login interactor, thread service
 * and error service held by the factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.RetailerViewModel

class RetailerViewModelFactory(
    private val loginRepository: LoginInteractor,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts RetailerViewModel or any of its supertypes and throws for any other class. The
        // cast to T is unchecked.
        if (modelClass.isAssignableFrom(RetailerViewModel::class.java))
            return RetailerViewModel(loginRepository, threadService, errorService) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
