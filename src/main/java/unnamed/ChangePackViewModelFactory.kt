/*
 * Builds ChangePackViewModel instances for the lifecycle ViewModel provider, passing each one the
 * four services the factory was constructed with.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import th.co.fensalia.android.dtacone.viewmodel.change_pack.ChangePackViewModel

class ChangePackViewModelFactory(private val changePackRepository: ChangePackManager,
                                 private val userProfileRepository: RtrRx2Repository,
                                 private val schedulerProvider: ThreadService,
                                 private val errorService: ErrorService) : ViewModelFactory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when a supertype such as ViewModel itself is requested;
        // any other class falls through to the exception below.
        if (modelClass.isAssignableFrom(ChangePackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChangePackViewModel(changePackRepository,
                    userProfileRepository, schedulerProvider, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
