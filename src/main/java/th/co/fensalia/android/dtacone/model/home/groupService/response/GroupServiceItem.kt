package th.co.fensalia.android.dtacone.model.home.groupService.response

import com.google.gson.annotations.SerializedName

/** A group of the home service menu; with no items it is the group's header row. */
data class GroupServiceItem(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("items") val items: MutableList<GroupItemItem>? = null,
    @field:SerializedName("name") val name: String? = null
)
