package unnamed

import androidx.lifecycle.LiveData

interface ItemDao {
  suspend fun insert(item: PackageEntity)

  /**
   * The LiveData getters are not suspend functions; their results arrive through observers.
   */
  fun getById(id: Long): LiveData<PackageEntity>

  suspend fun deleteById(id: Long)

  suspend fun deleteAll()

  fun getAll(): LiveData<List<RecordedThrowableTuple>>
}
