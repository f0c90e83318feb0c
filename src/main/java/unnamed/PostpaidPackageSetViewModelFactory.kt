/*
 * Lets a ViewModelProvider create PostpaidPackageSetViewModel with the injected worker thread
 * service. A request for any other class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import th.co.fensalia.android.dtacone.viewmodel.postpaid_registration.PostpaidPackageSetViewModel

class PostpaidPackageSetViewModelFactory @Inject constructor(private val threadService: WorkerThreadService) :
        ViewModelProvider.Factory {
    @Override
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PostpaidPackageSetViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PostpaidPackageSetViewModel(threadService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
