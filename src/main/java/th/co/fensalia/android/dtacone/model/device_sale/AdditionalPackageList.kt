/*
 * Same JSON shape as AdditionalPackageGroupList, but the additionalPackage list decodes into
 * AdditionalPackageModel elements instead.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AdditionalPackageList(
    @SerializedName("additionalPackage") var additionalPackage: List<AdditionalPackageModel>,
    @SerializedName("warningMessage") var warningMessage: String? = null,
    @SerializedName("total") var total: Int = 0
)
