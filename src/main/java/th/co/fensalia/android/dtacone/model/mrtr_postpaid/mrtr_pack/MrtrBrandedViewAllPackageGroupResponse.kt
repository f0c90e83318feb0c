package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (payload): every branded package group a SIM may take, their count and the server's note. */
class MrtrBrandedViewAllPackageGroupResponse(
    @nb5("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @nb5("total") val total: Int = 0,
    @nb5("message") val message: String? = null
)
