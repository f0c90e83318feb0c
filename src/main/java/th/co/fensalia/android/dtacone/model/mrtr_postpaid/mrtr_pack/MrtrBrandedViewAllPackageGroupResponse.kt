package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

/** Retailer API model (payload): the package groups, how many there are and the note shown over 50. */
data class MrtrBrandedViewAllPackageGroupResponse(
    @SerializedName("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @SerializedName("totalPackages") val totalPackages: Int = 0,
    @SerializedName("warningText") val warningText: String? = null
) {
    val total: Int get() = totalPackages
    val message: String? get() = warningText
}
