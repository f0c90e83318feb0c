/*
 * Holds four strings, userLan, userCode, subscriberNumber and customerNumber, which Gson writes
 * under identical JSON keys; each defaults to empty.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class GetSubscriberMainBalanceRequest(
    @SerializedName("userLan")
    val userLan: String = "",
    @SerializedName("userCode")
    val userCode: String = "",
    @SerializedName("subscriberNumber")
    val subscriberNumber: String = "",
    @SerializedName("customerNumber")
    val customerNumber: String = ""
)
