package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Same keys as AdditionalPackageModel, but here the property names match them. amount defaults to
 * 0F.
 */
data class AdditionalPromotionPackage(
    @nb5("packageCode") var packageCode: String,
    @nb5("packageType") var packageType: String,
    @nb5("packageDesc") var packageDesc: String,
    @nb5("amount") var amount: Float = 0F
)
