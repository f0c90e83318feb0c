package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (payload): the package groups, how many there are and the note shown over 50. */
data class MrtrBrandedViewAllPackageGroupResponse(
    @nb5("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @nb5("totalPackages") val totalPackages: Int = 0,
    @nb5("warningText") val warningText: String? = null
) {
    val total: Int get() = totalPackages
    val message: String? get() = warningText
}
