/*
 * Holds four nullable strings that Gson fills from JSON keys of the same names; the card dummy
 * flag stays text, not a boolean.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor for Gson, and keys
 * missing from the JSON stay null.
 */
data class MrtrChangeSimVerifyResponse(
    @SerializedName("imsiNumber")
    val imsiNumber: String? = null,

    @SerializedName("admDecrypt")
    val admDecrypt: String? = null,

    @SerializedName("imsiGroup")
    val imsiGroup: String? = null,

    @SerializedName("cardDummyFlag")
    val cardDummyFlag: String? = null
)
