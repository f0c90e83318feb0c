/*
 * Builds a GetProfileImageViewModel from the four dependencies held by this factory and rejects a
 * request for any other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.home.GetProfileImageViewModel

class GetProfileImageViewModelFactory (
    private val homeRepository: HomeRepository,
    private val preference: AppConfig2,
    private val threadService: ThreadService,
    private val errorService: ErrorService2
): ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype of GetProfileImageViewModel,
        // because the built instance satisfies that type too.
        if (modelClass.isAssignableFrom(GetProfileImageViewModel::class.java)) {
            return GetProfileImageViewModel(
                homeRepository,
                preference,
                threadService,
                errorService
            ) as T
        }
        // Any other requested class fails here instead of producing a null view model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
