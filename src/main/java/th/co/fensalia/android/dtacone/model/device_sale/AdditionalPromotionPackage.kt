/*
 * Uses the same four JSON keys as AdditionalPackageModel, but here the property names match those
 * keys; amount is a Float that defaults to 0.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AdditionalPromotionPackage(
    @SerializedName("packageCode") var packageCode: String,
    @SerializedName("packageType") var packageType: String,
    @SerializedName("packageDesc") var packageDesc: String,
    @SerializedName("amount") var amount: Float = 0F
)
