package th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields are nullable with null defaults and are read-only, so changed values need copy().
 */
data class MnpCheckSimInfoRequest(

    @field:nb5("simCardNumber")
    val simCardNumber: String? = null,

    @field:nb5("inputMode")
    val inputMode: String? = null,

    @field:nb5("userFormatType")
    val userFormatType: String? = null,

    @field:nb5("subscriberNumber")
    val subscriberNumber: String? = null,

    @field:nb5("userNameLogin")
    val userNameLogin: String? = null,

    @field:nb5("userCode")
    val userCode: String? = null
)
