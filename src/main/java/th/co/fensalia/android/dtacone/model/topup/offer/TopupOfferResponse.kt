package th.co.fensalia.android.dtacone.model.topup.offer

/** Retailer API model (payload), with the fields its callers set or read. */
data class TopupOfferResponse(
    var stvPackage: String? = null,
    var topupAmount: String? = null,
    var offerType: String? = null,
    var title: String? = null,
    var offerTitle: String? = null,
    var detailTitle: String? = null,
    var detailSubTitle1: String? = null,
    var detailSubValue1: String? = null,
    var detailSubTitle2: String? = null,
    var detailSubValue2: String? = null,
    var detailOldSubValue1: String? = null,
    var detailBuyTitle: String? = null,
    var detailPrice: String? = null,
    var offerTopupValue: String? = null
)
