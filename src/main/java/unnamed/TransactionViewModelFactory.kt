package unnamed

import androidx.lifecycle.ViewModel as zg
import androidx.lifecycle.ViewModelProvider as ch

/**
 * Factory for creating [TransactionListViewModel] instances.
 *
 * @property transactionId The ID of the transaction.
 */
internal class TransactionViewModelFactory(private val transactionId: Long) :
    ch.NewInstanceFactory() {
    override fun <T : zg> create(modelClass: Class<T>): T {
        // Only TransactionListViewModel is supported; any other requested class throws
        // IllegalArgumentException instead of returning null.
        if (modelClass == TransactionListViewModel::class.java) {
            return TransactionListViewModel(transactionId) as T
        }
        throw IllegalArgumentException("Cannot create $modelClass")
    }
}
