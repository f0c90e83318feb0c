package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** The legacy postpaid registration (J29) as PostpaidSavePresenter submits it (the "information" part). */
data class SavePostpaidRequest(
    @SerializedName("requestId") val requestId: Long,
    @SerializedName("package") val packageList: SavePackageRequest,
    @SerializedName("additionalImages") val additionalImages: List<String>,
    @SerializedName("faceRecognition") val faceRecognition: SaveFaceRecognition?,
    @SerializedName("registrationInformation") val registrationInformation: SaveRegistrationInformation,
    @SerializedName("mailingAddress") val mailingAddress: SaveMailingAddress,
    @SerializedName("simCard") val simCard: SaveSimCard,
    @SerializedName("nontelcoFlag") val nontelcoFlag: Boolean,
    @SerializedName("nontelcoConsentType") val nontelcoConsentType: String,
    @SerializedName("submitChannel") val submitChannel: String?
)
