package th.co.fensalia.android.dtacone.model.home.groupService.response

import com.google.gson.annotations.SerializedName as JsonName

/** One service of the home menu: its icon name, order in the group, menu code (M_*) and label. */
data class GroupItemItem(
    @field:JsonName("icon") val icon: String? = null,
    @field:JsonName("sequence") val sequence: Int = 0,
    @field:JsonName("code") val code: String? = null,
    @field:JsonName("name") val name: String? = null
)
