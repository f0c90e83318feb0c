/*
 * Gson-mapped result of the SIM info check, giving the IMSI number and group, card and dealer
 * details and further flags as strings. Every field is a nullable val, so keys missing from the
 * JSON stay null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response

import com.google.gson.annotations.SerializedName

data class MnpCheckSimInfoResponse(

    @field:SerializedName("dummyFlag")
    val dummyFlag: String? = null,

    @field:SerializedName("dealerName")
    val dealerName: String? = null,

    @field:SerializedName("imsiNumber")
    val imsiNumber: String? = null,

    @field:SerializedName("imsiGroup")
    val imsiGroup: String? = null,

    @field:SerializedName("cardNumber")
    val cardNumber: String? = null,

    @field:SerializedName("dealerNumber")
    val dealerNumber: String? = null,

    @field:SerializedName("encapADM")
    val encapADM: String? = null
)
