package th.co.fensalia.android.dtacone.model.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import com.google.gson.annotations.SerializedName

/**
 * Retailer API model (payload), with the fields its callers set or read: the branded package
 * groups a pre-to-post reference may choose from, how many there are in all, and the server's note
 * shown when the list is cut short.
 */
class GetAllPackageGroupBrandedPre2PostByRefResponse(
    @SerializedName("packageGroups") val packageGroups: List<PackageGroups>? = null,
    @SerializedName("totalItem") val totalItem: Int = 0,
    @SerializedName("message") val message: String = ""
) {
    /** The package-list screen reads the total under this name. */
    val count: Int get() = totalItem
}
