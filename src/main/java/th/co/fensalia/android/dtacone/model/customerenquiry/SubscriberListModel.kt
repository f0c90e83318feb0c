package th.co.fensalia.android.dtacone.model.customerenquiry

import th.co.fensalia.android.dtacone.util.enum_.TelephoneType

/** One number registered under the ID searched for, as the by-ID enquiry lists it. */
data class SubscriberListModel(
    val customerName: String?,
    val msisdn: String?,
    val identityNumber: String?,
    val telephoneType: TelephoneType,
    val status: String?,
    val subscriberId: String?
)
