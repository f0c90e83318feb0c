package th.co.fensalia.android.dtacone.model.stv

import unnamed.JsonName

/**
 * Every field defaults to null, so callers must handle an offer with any part missing.
 */
data class StvOffer(
    @field:JsonName("offerType") val offerType: String? = null,
    @field:JsonName("flowId") val flowId: String? = null,
    @field:JsonName("transactionId") val transactionId: String? = null
)
