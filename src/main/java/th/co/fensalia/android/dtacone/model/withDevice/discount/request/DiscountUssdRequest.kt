/*
 * Gson request body whose property names differ from its JSON keys: saleOrderNumber is sent as
 * transactionId and txId as inputFieldId; every field defaults to null.
 */
package th.co.fensalia.android.dtacone.model.withDevice.discount.request

import com.google.gson.annotations.SerializedName

data class DiscountUssdRequest(
        @SerializedName("inputFieldValue") val ussdInput: String? = null,
        @SerializedName("transactionId") val saleOrderNumber: String? = null,
        @SerializedName("saleOrderTranId") val saleOrderTranId: String? = null,
        @SerializedName("inputFieldId") val txId: String? = null
)
