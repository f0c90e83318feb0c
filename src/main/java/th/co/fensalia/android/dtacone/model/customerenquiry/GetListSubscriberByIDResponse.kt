package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** Retailer API model (payload): the numbers registered under an ID number. */
data class GetListSubscriberByIDResponse(
    @SerializedName("subscribers") var subscribers: List<SubscriberByIdItem> = emptyList()
) {
    /** The same list under the name the enquiry model keeps it. */
    val listSubscriber: List<SubscriberByIdItem> get() = subscribers
}

/** One number under the ID: its subscriber id and profile (some fields arrive encrypted). */
data class SubscriberByIdItem(
    @SerializedName("subscriberId") var subscriberId: String? = null,
    @SerializedName("subscriber") var subscriber: SubscriberProfile = SubscriberProfile()
)

data class SubscriberProfile(
    @SerializedName("msisdn") val msisdn: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("telephoneType") val telephoneType: String = "",
    @SerializedName("status") val status: String? = null,
    @SerializedName("customerBillCycle") val customerBillCycle: String = "",
    @SerializedName("customerLevel") val customerLevel: String = "",
    @SerializedName("deposit") val deposit: String = ""
)
