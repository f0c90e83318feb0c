package th.co.fensalia.android.dtacone.model.change_pack

import th.co.fensalia.android.dtacone.model.customerenquiry.Offer

/** The offers handed to the change-package flow and the one the retailer picked. */
data class OfferPackageModel(
    var offers: List<Offer>? = null,
    var offerCode: String? = null,
    var offerPrice: String? = null,
    var offerSpeed: String = "",
    var offerCategory: String? = null
)
