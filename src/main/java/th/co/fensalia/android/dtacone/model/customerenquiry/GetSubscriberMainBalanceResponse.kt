/*
 * Holds balance, sos and ceDate as strings parsed by Gson; every parameter has a default, so
 * absent keys stay empty.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class GetSubscriberMainBalanceResponse(
        @SerializedName("balance")
        val balance: String = "",
        @SerializedName("sos")
        val sos: String = "",
        @SerializedName("ceDate")
        val ceDate: String = ""
)
