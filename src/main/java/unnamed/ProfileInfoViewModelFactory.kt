package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleProfileInfoViewModel

/**
 * Builds the device sale's profile-info view model (IMEI and package sections of the prepare
 * profile screen) from the inputs DeviceSaleComponent hands it.
 */
class ProfileInfoViewModelFactory(
    private val repository: DeviceSaleRepository,
    private val configurationRepository: ConfigurationRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DeviceSaleProfileInfoViewModel::class.java)) {
            return DeviceSaleProfileInfoViewModel(repository, threadService, errorService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
