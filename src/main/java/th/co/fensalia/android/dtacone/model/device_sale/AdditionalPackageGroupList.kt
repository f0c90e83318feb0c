/*
 * Wraps a list of AdditionalPromotionPackage under the key additionalPackage, with an optional
 * warningMessage and a total that defaults to 0.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AdditionalPackageGroupList(
    @SerializedName("additionalPackage") var additionalPackage: List<AdditionalPromotionPackage>,
    @SerializedName("warningMessage") var warningMessage: String? = null,
    @SerializedName("total") var total: Int = 0
)
