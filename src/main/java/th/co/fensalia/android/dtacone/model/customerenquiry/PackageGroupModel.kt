package th.co.fensalia.android.dtacone.model.customerenquiry

import th.co.fensalia.android.dtacone.util.enum_.SellingType

/**
 * A package group offered in the change-package flow, built from an Offer (createPackageGroupModel)
 * or from a promotion package.
 */
data class PackageGroupModel(
    var packageGroupCode: String = "",
    var packageCode: String? = null,
    var packageName: String? = null,
    var packageDesc: String? = null,
    var packageDescLong: String = "",
    var packageDescShort: String = "",
    var locationName: String = "",
    var price: String? = null,
    var sellingType: SellingType = SellingType.NONE,
    var packagePrice: String = "",
    var amount: String = "",
    var displayName: String = ""
)
