/*
 * Top-level response wrapper; packageSetList stays null, not empty, when the JSON omits it.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response

import com.google.gson.annotations.SerializedName

data class MnpQueryPackageSetResponse(
    @SerializedName("packageSetList")
    val packageSetList: List<PackageSetListItem>? = null
)
