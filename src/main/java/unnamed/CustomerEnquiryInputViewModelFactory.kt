/*
 * A ViewModelProvider factory that hands the repository and card-reader service it holds to each
 * CustomerEnquiryInputViewModel it builds, and refuses any other requested class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.CustomerEnquiryInputViewModel

/** Builds the enquiry input screens' view model (the subscriber/ID tabs and the card-reader switch). */
class CustomerEnquiryInputViewModelFactory(
    private val customerEnquiryRepository: CustomerEnquiryRepository,
    private val cardReaderService: CardReaderService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of
        // CustomerEnquiryInputViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(CustomerEnquiryInputViewModel::class.java)) {
            return CustomerEnquiryInputViewModel(customerEnquiryRepository, cardReaderService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
