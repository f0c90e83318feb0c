package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Only subscriberNumber is var, so it can change after construction.
 */
data class Subscriber(@nb5("simcardNumber") val simcardNumber: String? = null,

                      @nb5("simType") val simType: String? = null,

                      @nb5("subscriberNumber") var subscriberNumber: String? = null) {
    // the eSIM sale reads and sets them under these names
    var msisdn: String?
        get() = subscriberNumber
        set(value) { subscriberNumber = value }
    val mode: String? get() = simType
    val mobileNumber: String? get() = subscriberNumber
}
