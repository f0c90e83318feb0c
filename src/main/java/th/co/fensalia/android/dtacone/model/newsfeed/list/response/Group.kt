/*
 * Gson-mapped group name and numeric id nested inside CreatedBy; both nullable, defaulting to
 * null.
 */
package th.co.fensalia.android.dtacone.model.newsfeed.list.response

import com.google.gson.annotations.SerializedName

data class Group(
    @field:SerializedName("groupName")
    val groupName: String? = null,

    @field:SerializedName("groupId")
    val groupId: Int? = null
)
