/*
 * Holds the integer status and the message that Gson reads from a profile creation reply.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit

import com.google.gson.annotations.SerializedName

data class MrtrOnlineRegisterCreateD1ProfileResponse (

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("message")
    var message: String
)
