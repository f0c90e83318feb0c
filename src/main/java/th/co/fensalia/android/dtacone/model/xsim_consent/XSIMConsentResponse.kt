/*
 * Holds the XSIM consent reply read by Gson; the extra getters are read-only aliases, so several
 * names return the same consentImage or consentId value.
 */
package th.co.fensalia.android.dtacone.model.xsim_consent

import com.google.gson.annotations.SerializedName

data class XSIMConsentResponse(

    @SerializedName("consentImage")
    val consentImage: String? = null,

    @SerializedName("consentName")
    val consentName: String? = null,

    @SerializedName("consentType")
    val consentType: String? = null

) {
    /**
     * Sits outside the constructor, so it is excluded from equals, hashCode and copy.
     */
    @SerializedName("consentId")
    var consentId: String? = null

    val referenceImage: String? get() = consentImage
    val tranId: String? get() = consentId
    val document: String? get() = consentImage
    /** The consent page (template, or merged with the signature) as base64 image. */
    val consent: String? get() = consentImage
}
