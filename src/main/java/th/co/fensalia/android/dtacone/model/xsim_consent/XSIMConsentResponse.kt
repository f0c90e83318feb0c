package th.co.fensalia.android.dtacone.model.xsim_consent

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field may be null, so callers must handle absent values.
 */
data class XSIMConsentResponse(

    @nb5("consentImage")
    val consentImage: String? = null,

    @nb5("consentName")
    val consentName: String? = null,

    @nb5("consentType")
    val consentType: String? = null

) {
    @nb5("consentId")
    var consentId: String? = null

    val referenceImage: String? get() = consentImage
    val tranId: String? get() = consentId
    val document: String? get() = consentImage
    /** The consent page (template, or merged with the signature) as base64 image. */
    val consent: String? get() = consentImage
}
