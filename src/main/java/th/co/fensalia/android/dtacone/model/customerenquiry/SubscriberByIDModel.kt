package th.co.fensalia.android.dtacone.model.customerenquiry

/** The numbers found under an ID number, kept by CustomerEnquiryRepository for the by-ID enquiry. */
class SubscriberByIDModel(var subscriberList: List<SubscriberListModel>? = null) {
    var idNumber: String = ""
}
