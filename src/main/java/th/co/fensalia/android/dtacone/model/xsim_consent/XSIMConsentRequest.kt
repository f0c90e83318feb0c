package th.co.fensalia.android.dtacone.model.xsim_consent

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable and defaults to null, so any subset can be sent. Only customerSignature
 * and isFirstTime can change after construction.
 */
data class XSIMConsentRequest(

    @nb5("firstName")
    val firstName: String? = null,

    @nb5("lastName")
    val lastName: String? = null,

    @nb5("idType")
    val idType: String? = null,

    @nb5("userLAN")
    val userLAN: String? = null,

    @nb5("customerSignature")
    var customerSignature: String? = null,

    @nb5("idCardNumber")
    val idCardNumber: String? = null,

    @nb5("isFirstTime")
    var isFirstTime: Boolean? = null,

    @nb5("userFormatType")
    val userFormatType: String? = null,

    @nb5("title")
    val title: String? = null,

    @nb5("isSmartCard")
    val isSmartCard: Boolean? = null,

    @nb5("userCode")
    val userCode: String? = null

) {
    @nb5("validateOnly")
    var validateOnly: Boolean? = null
}
