@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")

package unnamed

import android.content.Context
import com.chuckerteam.chucker.internal.data.repository.HttpTransactionDatabaseRepository
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.chuckerteam.chucker.internal.data.repository.HttpTransactionRepository as HttpTransactionDao2
import com.chuckerteam.chucker.internal.data.repository.RecordedThrowableDatabaseRepository as z20
import com.chuckerteam.chucker.internal.data.repository.RecordedThrowableRepository as ItemDao

internal object ChuckerRepositories {

    private var transactionRepository: HttpTransactionDao2? = null
    private var throwableRepository: ItemDao? = null

    /**
     * Builds both repositories over one database only when either is missing, so repeat calls keep
     * the first instances.
     */
    fun init(applicationContext: Context) {
        if (transactionRepository == null || throwableRepository == null) {
            val database = ChuckerDatabase.create(applicationContext)
            transactionRepository = HttpTransactionDatabaseRepository(database)
            throwableRepository = z20(database)
        }
    }

    /**
     * Throws IllegalStateException until init has run.
     */
    fun transactionRepository(): HttpTransactionDao2 {
        return transactionRepository
            ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
    }

    /**
     * Same rule as transactionRepository.
     */
    fun throwableRepository(): ItemDao {
        return throwableRepository
            ?: throw IllegalStateException("You can't access the throwable repository if you don't initialize it!")
    }
}
