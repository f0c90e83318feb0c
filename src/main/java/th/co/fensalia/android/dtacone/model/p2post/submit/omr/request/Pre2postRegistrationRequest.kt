package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection
import com.google.gson.annotations.SerializedName

/**
 * The legacy prepaid-to-postpaid registration, built on the summary screen and sent as the
 * "information" part of the OMR upload once the customer has answered the consents (the consent
 * screens set consentId, mrtrConsentId and answer).
 */
@Parcelize
data class Pre2postRegistrationRequest(
    @SerializedName("package") val packageItem: PackageItem?,
    @SerializedName("mailingAddress") val mailingAddress: MailingAddressCollection?,
    @SerializedName("coordinateNumber") val coordinateNumber: String?,
    @SerializedName("registeredInformation") val registeredInformation: RegisteredInformation,
    @SerializedName("mobileNumber") val mobileNumber: String,
    @SerializedName("sendPendingResult") val sendPendingResult: Boolean,
    @SerializedName("otp") val otp: String?,
    @SerializedName("faceRecognition") val faceRecognition: FaceRecognition?,
    @SerializedName("fileNames") val fileNames: List<String>?,
    @SerializedName("consentId") var consentId: String? = null,
    @SerializedName("mrtrConsentId") var mrtrConsentId: Int? = null,
    @SerializedName("answer") var answer: String? = null
) : Parcelable
