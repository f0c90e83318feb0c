package unnamed

import com.google.gson.annotations.SerializedName

/** The news a push message points at (its "news" data, JSON): the id of the post to open. */
data class NewsModel(
    @SerializedName("id") val id: Int? = null
)
