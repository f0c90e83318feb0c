/*
 * Holds one pair of repositories, for recorded HTTP transactions and recorded throwables, both
 * built over one shared database. init must run before either accessor is called, or that accessor
 * throws IllegalStateException. The file-level suppressions let this code reach the library's
 * internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")

package unnamed

import android.content.Context
import com.chuckerteam.chucker.internal.data.repository.HttpTransactionDatabaseRepository
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.chuckerteam.chucker.internal.data.repository.HttpTransactionRepository
import com.chuckerteam.chucker.internal.data.repository.RecordedThrowableRepository

internal object ChuckerRepositories {

    private var transactionRepository: HttpTransactionRepository? = null
    private var throwableRepository: RecordedThrowableRepository? = null

    /**
     * Builds both repositories from one new database only when either one is missing, so repeat
     * calls keep the existing pair.
     */
    fun init(applicationContext: Context) {
        if (transactionRepository == null || throwableRepository == null) {
            val database = ChuckerDatabase.create(applicationContext)
            transactionRepository = HttpTransactionDatabaseRepository(database)
            throwableRepository = com.chuckerteam.chucker.internal.data.repository.RecordedThrowableDatabaseRepository(database)
        }
    }

    fun transactionRepository(): HttpTransactionRepository {
        return transactionRepository
            ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
    }

    fun throwableRepository(): RecordedThrowableRepository {
        return throwableRepository
            ?: throw IllegalStateException("You can't access the throwable repository if you don't initialize it!")
    }
}
