package th.co.fensalia.android.dtacone.model.updateprepaid

import com.google.gson.annotations.SerializedName

/** The face-compare result sent with an owner profile update (omitted when the check is bypassed). */
data class UpdatePrepaidFaceRecognition(
    @SerializedName("nbtcStatusCode") val nbtcStatusCode: String?,
    @SerializedName("confidence") val confidence: Float?,
    @SerializedName("threshold") val threshold: Float?,
    @SerializedName("attempted") val attempted: Int?,
    @SerializedName("laserId") val laserId: String?,
    @SerializedName("nbtcResponseMessage") val nbtcResponseMessage: String?,
    @SerializedName("customerPhoto") val customerPhoto: String?,
    @SerializedName("knowYourCustomer") val knowYourCustomer: Boolean?
)
