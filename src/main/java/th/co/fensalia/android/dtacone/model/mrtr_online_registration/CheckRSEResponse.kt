/*
 * Gson target for a check response: status, message, DTRCode and DTRID, each kept as a mutable
 * string.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName

data class CheckRSEResponse (
    @SerializedName("status")
    var status: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("DTRCode")
    var DTRCode: String,
    @SerializedName("DTRID")
    var DTRID: String,
)
