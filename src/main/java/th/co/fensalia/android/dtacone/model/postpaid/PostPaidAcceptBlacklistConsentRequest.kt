package th.co.fensalia.android.dtacone.model.postpaid

import com.google.gson.annotations.SerializedName

/**
 * Retailer API model (request body), with the fields its callers set or read: the customer's
 * signature on the postpaid consent (a Base64 JPEG) for the card it was signed for.
 */
class PostPaidAcceptBlacklistConsentRequest(
    @SerializedName("idCardNumber")
    val idCardNumber: String,

    @SerializedName("idDocumentType")
    val idDocumentType: String,

    @SerializedName("signature")
    val signature: String
)
