/*
 * A BaseViewModel that keeps a PrepaidReregistRepository, a ThreadService and its own
 * CompositeDisposable.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

class RepositoryViewModel(private val repository: PrepaidReregistRepository, private val threadService: ThreadService) : BaseViewModel() {
    private val disposables =  CompositeDisposable()
}
