package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * total defaults to 0 and is separate from additionalPackage.size. The two can disagree.
 */
data class AdditionalPackageGroupList(
    @nb5("additionalPackage") var additionalPackage: List<AdditionalPromotionPackage>,
    @nb5("warningMessage") var warningMessage: String? = null,
    @nb5("total") var total: Int = 0
)
