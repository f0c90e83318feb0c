/*
 * Wraps one mutable, nullable integer that Gson maps to the "news_id" key.
 */
package th.co.fensalia.android.dtacone.model.newsfeed

import com.google.gson.annotations.SerializedName

data class LikeNewsRequest(
    @SerializedName("news_id")
    var newsId: Int? = null
)
