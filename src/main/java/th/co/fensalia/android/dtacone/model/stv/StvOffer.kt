package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so callers must handle an offer with any part missing.
 */
data class StvOffer(
    @field:JsonName("offerType") val offerType: String? = null,
    @field:JsonName("flowId") val flowId: String? = null,
    @field:JsonName("transactionId") val transactionId: String? = null
)
