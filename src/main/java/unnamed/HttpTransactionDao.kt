/*
 * Declares storage operations for recorded HTTP transactions. Inserts, full reads and deletes are
 * suspend calls, while list, filtered and single-id reads return LiveData. The suppression lets
 * the file use the library's internal entity types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple

internal interface HttpTransactionDao {
    suspend fun insertTransaction(transaction: HttpTransaction): Long

    fun getTransactionsLiveData(): LiveData<List<HttpTransactionTuple>>

    fun getFilteredTransactions(query: String, filter: String): LiveData<List<HttpTransactionTuple>>

    fun getTransactionLiveData(id: Long): LiveData<HttpTransaction?>

    suspend fun getAllTransactions(): List<HttpTransaction>

    suspend fun deleteAllTransactions()

    suspend fun deleteTransaction(id: Long)
}
