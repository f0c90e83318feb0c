package th.co.fensalia.android.dtacone.model.messaging

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The star projection keeps topic values of any JSON type. The map is null when the key is absent.
 */
data class FirebaseRel(
    @field:JsonKey("topics")
    var topics: Map<String, *>? = null
)
