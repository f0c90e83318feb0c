package th.co.fensalia.android.dtacone.model.mrtr_mnp.check_blacklist.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields default to null, so callers may pass only the values they have.
 */
data class CheckBlackListRequest(

    @field:nb5("idType")
    val idType: String? = null,

    @field:nb5("userFormatType")
    val userFormatType: String? = null,

    @field:nb5("telephoneType")
    val telephoneType: String? = null,

    @field:nb5("idNumber")
    val idNumber: String? = null,

    @field:nb5("userNameLogin")
    val userNameLogin: String? = null,

    @field:nb5("userCode")
    val userCode: String? = null
)
