package th.co.fensalia.android.dtacone.model.customerenquiry

/** The recommended packages of the enquired subscriber, kept by CustomerEnquiryRepository until reset. */
class RecommendedPackageModel {
    var offersPackage: List<OffersPackage> = emptyList()
    var offersInformation: OffersInformation? = null
    var messages: List<String> = emptyList()
    var title: String? = null
    var description: String? = null
}
