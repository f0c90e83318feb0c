package th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is a nullable string, even flag-like dummyFlag, so callers must handle null and
 * textual values.
 */
data class MnpCheckSimInfoResponse(

    @field:nb5("dummyFlag")
    val dummyFlag: String? = null,

    @field:nb5("dealerName")
    val dealerName: String? = null,

    @field:nb5("imsiNumber")
    val imsiNumber: String? = null,

    @field:nb5("imsiGroup")
    val imsiGroup: String? = null,

    @field:nb5("cardNumber")
    val cardNumber: String? = null,

    @field:nb5("dealerNumber")
    val dealerNumber: String? = null,

    @field:nb5("encapADM")
    val encapADM: String? = null
)
