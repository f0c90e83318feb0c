/*
 * Gson model of a promotion listing: the packages, an optional warning text and a total count.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class MainPackageGroupList(
    @SerializedName("promotions") var promotions: List<PromotionPackage>,
    @SerializedName("warningMessage") var warningMessage: String?,
    @SerializedName("total") var total: Int
)
