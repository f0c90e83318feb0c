/*
 * Gson request body for checking a SIM card: it sends the card number, the inputMode, the
 * subscriber number and the logged-in user's details, with every field nullable and defaulting to
 * null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.request

import com.google.gson.annotations.SerializedName

data class MnpCheckSimInfoRequest(

    @field:SerializedName("simCardNumber")
    val simCardNumber: String? = null,

    @field:SerializedName("inputMode")
    val inputMode: String? = null,

    @field:SerializedName("userFormatType")
    val userFormatType: String? = null,

    @field:SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,

    @field:SerializedName("userNameLogin")
    val userNameLogin: String? = null,

    @field:SerializedName("userCode")
    val userCode: String? = null
)
