/*
 * Builds MrtrOnlineRegistrationViewModel for a ViewModelProvider, passing the seven dependencies
 * it holds in constructor order. create accepts any requested class that
 * MrtrOnlineRegistrationViewModel can be assigned to, and throws IllegalArgumentException for any
 * other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel

class MrtrOnlineRegistrationViewModelFactory(
    val repository: MrtrOnlineRegistrationRepository,
    val configurationRepository: ConfigurationRepository,
    val compressImage: CompressImage,
    val threadService: ThreadService,
    val errorService: ErrorService,
    val udidService: UdidService,
    val fileUtil: DatabaseFiles
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(MrtrOnlineRegistrationViewModel::class.java)) {
            // The unchecked cast holds because modelClass was just checked to be the built class
            // or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            MrtrOnlineRegistrationViewModel(
                repository,
                configurationRepository,
                compressImage,
                threadService,
                errorService,
                udidService,
                fileUtil
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
