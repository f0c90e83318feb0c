/*
 * Declares storage for recorded HTTP transactions: suspend functions for inserts, full reads and
 * deletes, and LiveData queries for summaries, one transaction, and searches by code and path.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple

internal interface HttpTransactionDao {

    suspend fun insertTransaction(transaction: HttpTransaction)

    fun getTransactionSummaries(): LiveData<List<HttpTransactionTuple>>

    /**
     * The emitted value is nullable, so observers must handle an id with no row.
     */
    fun getTransactionById(id: Long): LiveData<HttpTransaction?>

    fun searchTransactionSummaries(
        codeQuery: String,
        pathQuery: String
    ): LiveData<List<HttpTransactionTuple>>

    suspend fun deleteAllTransactions()

    suspend fun getAllTransactions(): List<HttpTransaction>

    suspend fun deleteTransaction(id: Long)
}
