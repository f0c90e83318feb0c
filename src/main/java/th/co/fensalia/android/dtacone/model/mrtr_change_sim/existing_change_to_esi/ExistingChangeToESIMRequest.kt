/*
 * Gson request body naming a subscriber number and a customer number plus three user fields; every
 * field is a nullable String defaulting to null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi

import com.google.gson.annotations.SerializedName

data class ExistingChangeToESIMRequest(
    @SerializedName("userLan")
    val userLan: String? = null,
    @SerializedName("userFormatType")
    val userFormatType: String? = null,
    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @SerializedName("customerNumber")
    val customerNumber: String? = null,
    @SerializedName("userCode")
    val userCode: String? = null
)
