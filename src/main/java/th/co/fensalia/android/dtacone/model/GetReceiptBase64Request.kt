/*
 * Gson serializes this request body under the JSON keys named by each SerializedName annotation,
 * which carry user, location and order identifiers.
 */
package th.co.fensalia.android.dtacone.model

import com.google.gson.annotations.SerializedName

/**
 * base64 defaults to true, so callers that leave it out still send true.
 */
class GetReceiptBase64Request(

        @field:SerializedName("userLan")
        val userLan: String,

        @field:SerializedName("locationCode")
        val locationCode: String,

        @field:SerializedName("orderID")
        val orderID: String,

        @field:SerializedName("orderNumber")
        val orderNumber: String,

        @field:SerializedName("base64")
        val base64: Boolean = true
)
