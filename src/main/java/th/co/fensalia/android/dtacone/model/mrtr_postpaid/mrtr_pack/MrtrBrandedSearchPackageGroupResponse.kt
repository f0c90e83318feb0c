package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (payload): the branded package groups matching a search, their count and the server's note. */
class MrtrBrandedSearchPackageGroupResponse(
    @nb5("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @nb5("totalItem") val totalItem: Int = 0,
    @nb5("message") val message: String? = null
)
