package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

/** Retailer API model (payload): the package groups found, their total and the server's note. */
data class MrtrBrandedSearchPackageGroupResponse(
    @SerializedName("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("message") val message: String? = null
) {
    val totalItem: Int get() = total
}
