package unnamed

import io.reactivex.disposables.CompositeDisposable as jd6

/**
 * Both dependencies are private, so only this class can reach them.
 */
class RepositoryViewModel(private val repository: PrepaidReregistRepository, private val threadService: ThreadService) : BaseViewModel() {
    private val disposables =  jd6()
}
