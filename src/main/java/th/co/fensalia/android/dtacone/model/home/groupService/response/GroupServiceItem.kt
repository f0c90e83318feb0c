package th.co.fensalia.android.dtacone.model.home.groupService.response

import com.google.gson.annotations.SerializedName as JsonName

/** A group of the home service menu; with no items it is the group's header row. */
data class GroupServiceItem(
    @field:JsonName("id") val id: String? = null,
    @field:JsonName("items") val items: MutableList<GroupItemItem>? = null,
    @field:JsonName("name") val name: String? = null
)
