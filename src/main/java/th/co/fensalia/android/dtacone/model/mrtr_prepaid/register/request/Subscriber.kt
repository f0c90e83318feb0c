/*
 * Gson model of the SIM card, SIM type and subscriber number being registered, with alias
 * properties over those fields.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName

data class Subscriber(@SerializedName("simcardNumber") val simcardNumber: String? = null,

                      @SerializedName("simType") val simType: String? = null,

                      @SerializedName("subscriberNumber") var subscriberNumber: String? = null) {
    // the eSIM sale reads and sets them under these names
    var msisdn: String?
        get() = subscriberNumber
        set(value) { subscriberNumber = value }
    /**
     * The aliases have no backing fields, so Gson never writes them as extra JSON keys; only
     * msisdn can write back.
     */
    val mode: String? get() = simType
    val mobileNumber: String? get() = subscriberNumber
}
