/*
 * Exposes one recorded throwable by id as LiveData, fetched when the view model is built, so
 * ChuckerRepositories.init must already have run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.chuckerteam.chucker.internal.data.entity.RecordedThrowable

internal class TransactionListViewModel(id: Long) : ViewModel() {

    internal val transactions: LiveData<RecordedThrowable> = ChuckerRepositories.throwableRepository().getRecordedThrowable(id)
}
