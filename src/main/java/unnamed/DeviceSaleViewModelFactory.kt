/*
 * ViewModel factory that builds DeviceSaleViewModel from its five injected dependencies and throws
 * for any other requested class.
 */
package unnamed

import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

class DeviceSaleViewModelFactory(
	private val repository: DeviceSaleRepository,
	private val configurationRepository: MobileConfigStore,
	private val threadService: ThreadService,
	private val bitmapUtil: BitmapUtil,
	private val errorService: ErrorService
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom also accepts a supertype such as ViewModel itself, and a
		// DeviceSaleViewModel is still returned in that case.
		if (modelClass.isAssignableFrom(DeviceSaleViewModel::class.java))
			@Suppress("UNCHECKED_CAST")
			return DeviceSaleViewModel(repository, threadService, configurationRepository, bitmapUtil, errorService)
				as T
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
