package th.co.fensalia.android.dtacone.model.customerenquiry

/** The numbers found under an ID number, kept by CustomerEnquiryRepository for the by-ID enquiry. */
class SubscriberByIDModel(var subscriberList: List<SubscriberListModel>? = null) {
    var idNumber: String = ""

    /** The ID the numbers were found under, by the name the smart-card screen reads it. */
    val subscriberId: String? get() = idNumber
}
