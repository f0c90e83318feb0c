/*
 * Creates DeviceSummaryViewModel for ViewModelProvider, passing the repository, thread service and
 * error service held by this factory into each new instance.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.DeviceSummaryViewModel

class DeviceSummaryViewModelFactory(private val repository: CustomerEnquiryRepository,
                                    private val threadService: ThreadService,
                                    private val errorService: ErrorService) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that DeviceSummaryViewModel cannot be assigned to makes create throw
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(DeviceSummaryViewModel::class.java)) {
            return DeviceSummaryViewModel(repository, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
