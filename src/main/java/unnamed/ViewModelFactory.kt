/*
 * Builds view models for ViewModelProvider from a shared API, thread service and error service. A
 * request for ConsentNonTelcoPresenter, or for any type it can be assigned to, gets a new
 * instance; any other class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
  private val api: RetailerApi,
  private val threadService: ThreadService,
  private val errorService: ErrorService2
): ViewModelProvider.Factory {

  @Suppress("unchecked_cast")
  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(ConsentNonTelcoPresenter::class.java)) {
      return ConsentNonTelcoPresenter(
        api,
        threadService,
        errorService
      ) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
