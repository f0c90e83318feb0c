package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Same shape as AdditionalPackageGroupList, but holds AdditionalPackageModel items. total is not
 * derived from the list.
 */
data class AdditionalPackageList(
    @nb5("additionalPackage") var additionalPackage: List<AdditionalPackageModel>,
    @nb5("warningMessage") var warningMessage: String? = null,
    @nb5("total") var total: Int = 0
)
