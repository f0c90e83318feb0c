/*
 * Holds the status, the message, and the rtrCode and clusterCode values that Gson reads from a
 * retailer profile creation reply.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit

import com.google.gson.annotations.SerializedName

data class MrtrOnlineRegisterCreateRetailerProfileResponse (

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("message")
    var message: String,

    @SerializedName("rtrCode")
    var rtrCode: String,

    @SerializedName("clusterCode")
    var clusterCode: String
)
