/*
 * Carries an offer type, flow id and transaction id from JSON; each may be absent and defaults to
 * null.
 */
package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName

data class StvOffer(
    @field:SerializedName("offerType") val offerType: String? = null,
    @field:SerializedName("flowId") val flowId: String? = null,
    @field:SerializedName("transactionId") val transactionId: String? = null
)
