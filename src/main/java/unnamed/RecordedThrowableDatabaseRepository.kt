/*
 * Implements ItemDao with no state of its own by forwarding each call and its arguments unchanged
 * to database.E().
 */
package unnamed

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.chuckerteam.chucker.internal.support.f

/**
 * Every call goes straight to database.E(); only getById changes the result, through f().
 */
class RecordedThrowableDatabaseRepository(private val database: ChuckerDatabase) : ItemDao {
    override fun getAll(): LiveData<MutableList<w20>> {
        return database.E().d()
    }

    override fun getById(id: Long): LiveData<PackageEntity?> {
        return database.E().a(id)
            .f()
    }

    override suspend fun deleteById(id: Long) {
        database.E().c(id)
    }

    override suspend fun deleteAll() {
        database.E().b()
    }

    /**
     * The entity is passed through unchanged.
     */
    override suspend fun insert(e: PackageEntity)  {
        database.E().e(e)
    }

}
