package th.co.fensalia.android.dtacone.model.withDevice.discount.request

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so callers set only the fields a request needs.
 */
data class DiscountUssdRequest(
        @JsonName("inputFieldValue") val ussdInput: String? = null,
        @JsonName("transactionId") val saleOrderNumber: String? = null,
        @JsonName("saleOrderTranId") val saleOrderTranId: String? = null,
        @JsonName("inputFieldId") val txId: String? = null
)
