package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel

/** The main package groups a subscriber may change to. */
data class GetMainPackageGroupResponse(
    @SerializedName("packageGroupList") var packageGroupList: List<PackageGroupModel>? = null
)
