package th.co.fensalia.android.dtacone.model.topup.offer

import com.google.gson.annotations.SerializedName

/** Request body of topup/offer/v2: the subscriber to look up offers for. */
data class TopupOfferRequest(
    @field:SerializedName("msisdn") val msisdn: String?,
    @field:SerializedName("source") val source: String? = null
)
