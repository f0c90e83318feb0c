/*
 * Storage operations for recorded throwables. Inserts and deletes are suspend calls, while reads
 * by id or of all rows are observed as LiveData, the list as tuples.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.RecordedThrowable

interface ItemDao {
  suspend fun insert(item: RecordedThrowable)

  fun getById(id: Long): LiveData<RecordedThrowable>

  suspend fun deleteById(id: Long)

  suspend fun deleteAll()

  fun getAll(): LiveData<List<RecordedThrowableTuple>>
}
