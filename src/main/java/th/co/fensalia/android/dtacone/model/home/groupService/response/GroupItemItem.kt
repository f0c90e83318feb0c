package th.co.fensalia.android.dtacone.model.home.groupService.response

import com.google.gson.annotations.SerializedName

/** One service of the home menu: its icon name, order in the group, menu code (M_*) and label. */
data class GroupItemItem(
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("sequence") val sequence: Int = 0,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("name") val name: String? = null
)
