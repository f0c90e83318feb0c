package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (payload): the package groups found, their total and the server's note. */
data class MrtrBrandedSearchPackageGroupResponse(
    @nb5("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @nb5("total") val total: Int = 0,
    @nb5("message") val message: String? = null
) {
    val totalItem: Int get() = total
}
