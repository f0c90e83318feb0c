package unnamed

import androidx.lifecycle.LiveData

internal class TransactionListViewModel(id: Long) : zg() {

    /**
     * Resolved at construction, so ChuckerRepositories.init must run before this view model is
     * created.
     */
    internal val transactions: LiveData<PackageEntity> = ChuckerRepositories.throwableRepository().getById(id)
}
