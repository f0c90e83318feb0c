package th.co.fensalia.android.dtacone.model.newsfeed.list.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable and defaults to null, so absent values stay null. NewsItem uses this
 * type for both createdBy and updatedBy.
 */
data class CreatedBy(
    @field:nb5("firstname")
    val firstname: String? = null,

    @field:nb5("phone")
    val phone: String? = null,

    @field:nb5("adminId")
    val adminId: Int? = null,

    @field:nb5("email")
    val email: String? = null,

    @field:nb5("username")
    val username: String? = null,

    @field:nb5("lastname")
    val lastname: String? = null,

    @field:nb5("group")
    val group: Group? = null
)
