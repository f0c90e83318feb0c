/*
 * Creates SubscriberInfoViewModel for the lifecycle ViewModel provider, supplying the customer
 * enquiry repository, profile repository, thread service and error service the factory holds.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel

class SubscriberInfoViewModelFactory(
        private val repository: CustomerEnquiryRepository,
        private val userProfileRepository: RtrRx2Repository,
        private val threadService: ThreadService,
        private val errorService: ErrorService
) : ViewModelFactory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SubscriberInfoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubscriberInfoViewModel(repository, userProfileRepository, threadService, errorService) as T
        }
        // Reached for any class that SubscriberInfoViewModel cannot be assigned to, including
        // other ViewModel subclasses.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
