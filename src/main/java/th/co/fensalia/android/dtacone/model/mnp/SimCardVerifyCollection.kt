/*
 * Bundles the subscriber number, a nullable SIM card number and the port type, with simcardNumber
 * as the JSON key for the second.
 */
package th.co.fensalia.android.dtacone.model.mnp

import com.google.gson.annotations.SerializedName

class SimCardVerifyCollection(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String,
    @SerializedName("simcardNumber")
    val simcardNumber: String?,
    @SerializedName("portType")
    val portType: String

)
