package th.co.fensalia.android.dtacone.model.home.groupService.response

import com.google.gson.annotations.SerializedName

/** Answer of mrtruserprofile/groupMenu: the service groups the user may use. */
data class GroupPermissionList(
    @field:SerializedName("rootItems") val rootItems: List<GroupServiceItem>? = null
)
