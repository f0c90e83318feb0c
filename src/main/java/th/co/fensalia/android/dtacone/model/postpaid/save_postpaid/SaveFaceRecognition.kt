package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** The face check of the customer against the card photo, with the uploaded compare photo. */
data class SaveFaceRecognition(
    @SerializedName("confidence") val confidence: Float,
    @SerializedName("threshold") val threshold: Float,
    @SerializedName("nbtcStatusCode") val nbtcStatusCode: String?,
    @SerializedName("nbtcResponseMessage") val nbtcResponseMessage: String?,
    @SerializedName("attempted") val attempted: Any?,
    @SerializedName("knowYourCustomer") val knowYourCustomer: Boolean,
    @SerializedName("laserId") val laserId: String?,
    @SerializedName("filename") val filename: String
)
