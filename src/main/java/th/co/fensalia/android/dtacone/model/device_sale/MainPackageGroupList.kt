package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only warningMessage may be null. promotions and total are required.
 */
data class MainPackageGroupList(
    @JsonKey("promotions") var promotions: List<PromotionPackage>,
    @JsonKey("warningMessage") var warningMessage: String?,
    @JsonKey("total") var total: Int
)
