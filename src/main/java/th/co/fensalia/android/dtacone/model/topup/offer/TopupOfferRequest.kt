package th.co.fensalia.android.dtacone.model.topup.offer

import com.google.gson.annotations.SerializedName as JsonName

/** Request body of topup/offer/v2: the subscriber to look up offers for. */
data class TopupOfferRequest(
    @field:JsonName("msisdn") val msisdn: String?,
    @field:JsonName("source") val source: String? = null
)
