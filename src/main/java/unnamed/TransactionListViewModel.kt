@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as zg
import com.chuckerteam.chucker.internal.data.entity.RecordedThrowable as PackageEntity

internal class TransactionListViewModel(id: Long) : zg() {

    /**
     * Resolved at construction, so ChuckerRepositories.init must run before this view model is
     * created.
     */
    internal val transactions: LiveData<PackageEntity> = ChuckerRepositories.throwableRepository().getRecordedThrowable(id)
}
