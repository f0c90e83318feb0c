/*
 * Builds RepositoryViewModel from the repository and thread service held by the factory, and
 * rejects any other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RepositoryViewModelFactory(
    private val repository: PrepaidReregistRepository,
    private val threadService: ThreadService
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T{
        // True for RepositoryViewModel or any of its supertypes.
        if (modelClass.isAssignableFrom(RepositoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RepositoryViewModel(repository,threadService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
