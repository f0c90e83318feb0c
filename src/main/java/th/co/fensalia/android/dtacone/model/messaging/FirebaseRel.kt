/*
 * Gson model that wraps a map of entries under the JSON key topics.
 */
package th.co.fensalia.android.dtacone.model.messaging

import com.google.gson.annotations.SerializedName

data class FirebaseRel(
    @field:SerializedName("topics")
    var topics: Map<String, *>? = null
)
