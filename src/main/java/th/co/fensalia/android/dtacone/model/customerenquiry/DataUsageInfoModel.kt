package th.co.fensalia.android.dtacone.model.customerenquiry

/** The enquired subscriber's data usage: its limit and extra offers and the offer types used to ask for more. */
class DataUsageInfoModel {
    var limitOffers: List<Offer> = emptyList()
    var extraOffers: List<Offer> = emptyList()
    var primaryOfferType: String = ""
    var secondaryOfferType: String = ""
}
