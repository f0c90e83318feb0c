package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating [TransactionListViewModel] instances.
 *
 * @property transactionId The ID of the transaction.
 */
internal class TransactionViewModelFactory(private val transactionId: Long) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TransactionListViewModel is supported; any other requested class throws
        // IllegalArgumentException instead of returning null.
        if (modelClass == TransactionListViewModel::class.java) {
            return TransactionListViewModel(transactionId) as T
        }
        throw IllegalArgumentException("Cannot create $modelClass")
    }
}
