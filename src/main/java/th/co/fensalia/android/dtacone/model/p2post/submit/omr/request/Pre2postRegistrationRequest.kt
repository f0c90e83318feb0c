package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection
import com.google.gson.annotations.SerializedName as nb5

/**
 * The legacy prepaid-to-postpaid registration, built on the summary screen and sent as the
 * "information" part of the OMR upload once the customer has answered the consents (the consent
 * screens set consentId, mrtrConsentId and answer).
 */
@Parcelize
data class Pre2postRegistrationRequest(
    @nb5("package") val packageItem: PackageItem?,
    @nb5("mailingAddress") val mailingAddress: MailingAddressCollection?,
    @nb5("coordinateNumber") val coordinateNumber: String?,
    @nb5("registeredInformation") val registeredInformation: RegisteredInformation,
    @nb5("mobileNumber") val mobileNumber: String,
    @nb5("sendPendingResult") val sendPendingResult: Boolean,
    @nb5("otp") val otp: String?,
    @nb5("faceRecognition") val faceRecognition: FaceRecognition?,
    @nb5("fileNames") val fileNames: List<String>?,
    @nb5("consentId") var consentId: String? = null,
    @nb5("mrtrConsentId") var mrtrConsentId: Int? = null,
    @nb5("answer") var answer: String? = null
) : Parcelable
