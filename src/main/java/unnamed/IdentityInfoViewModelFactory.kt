/*
 * Hands ViewModelProvider new IdentityInfoViewModel instances, passing each one the six
 * repositories and services stored in the factory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel

class IdentityInfoViewModelFactory constructor(
    private val repository : CustomerEnquiryRepository,
    private val apiRepository : RetailerApi,
    private val userProfileRepository: RtrRx2Repository,
    private val threadService : ThreadService,
    private val configurationRepository: MobileConfigStore,
    private val errorService : ErrorService) : ViewModelProvider.Factory{

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, such as ViewModel itself, and the cast still
        // holds because an IdentityInfoViewModel is returned.
        if(modelClass.isAssignableFrom(IdentityInfoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IdentityInfoViewModel(repository, apiRepository, userProfileRepository, threadService, configurationRepository, errorService) as T
        }
        // Any other requested class ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
