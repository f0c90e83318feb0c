/*
 * Builds MrtrPostpaidRegistrationViewModel for a ViewModelProvider, passing in the six
 * repositories and services it holds from its constructor.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel

class MrtrPostpaidRegistrationViewModelFactory(
  private val repository: MrtrPostpaidRepository,
  private val configurationRepository: MobileConfigStore,
  private val compressImage: CompressImage,
  private val threadService: ThreadService,
  private val fileUtil: FileUtil,
  private val errorService: ErrorService
) : ViewModelProvider.Factory {

  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a request for a supertype of the view model, and the unchecked
    // cast to T relies on this check. Any other class gets IllegalArgumentException.
    if (modelClass.isAssignableFrom(MrtrPostpaidRegistrationViewModel::class.java)) {
      return MrtrPostpaidRegistrationViewModel(
        repository, configurationRepository, compressImage, threadService, fileUtil, errorService
      ) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }

}
