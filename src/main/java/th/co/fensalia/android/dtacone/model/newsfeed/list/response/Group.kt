package th.co.fensalia.android.dtacone.model.newsfeed.list.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields default to null, so callers must handle a missing name or id.
 */
data class Group(
    @field:nb5("groupName")
    val groupName: String? = null,

    @field:nb5("groupId")
    val groupId: Int? = null
)
