package th.co.fensalia.android.dtacone.model.postpaid

import com.google.gson.annotations.SerializedName as nb5

/**
 * Retailer API model (request body), with the fields its callers set or read: the customer's
 * signature on the postpaid consent (a Base64 JPEG) for the card it was signed for.
 */
class PostPaidAcceptBlacklistConsentRequest(
    @nb5("idCardNumber")
    val idCardNumber: String,

    @nb5("idDocumentType")
    val idDocumentType: String,

    @nb5("signature")
    val signature: String
)
