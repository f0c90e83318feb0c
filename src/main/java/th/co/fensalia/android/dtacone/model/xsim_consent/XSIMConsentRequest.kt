/*
 * Carries the request body for an XSIM consent call; Gson writes each property under its
 * SerializedName key, and every property is nullable with a null default.
 */
package th.co.fensalia.android.dtacone.model.xsim_consent

import com.google.gson.annotations.SerializedName

data class XSIMConsentRequest(

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("idType")
    val idType: String? = null,

    @SerializedName("userLAN")
    val userLAN: String? = null,

    @SerializedName("customerSignature")
    var customerSignature: String? = null,

    @SerializedName("idCardNumber")
    val idCardNumber: String? = null,

    @SerializedName("isFirstTime")
    var isFirstTime: Boolean? = null,

    @SerializedName("userFormatType")
    val userFormatType: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("isSmartCard")
    val isSmartCard: Boolean? = null,

    @SerializedName("userCode")
    val userCode: String? = null

) {
    /**
     * Set after construction; because it sits outside the constructor, it is left out of the
     * generated equals, hashCode, toString and copy.
     */
    @SerializedName("validateOnly")
    var validateOnly: Boolean? = null
}
