package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/** The face-compare result sent with a postpaid registration (built in ESimPostpaidViewModel). */
data class FaceRecognition(
    @SerializedName("isMatch") var isMatch: Boolean,
    @SerializedName("score") var score: Double,
    @SerializedName("threshold") var threshold: Double,
    @SerializedName("resultCode") var resultCode: String,
    @SerializedName("resultMessage") var resultMessage: String,
    @SerializedName("timestamp") var timestamp: Long,
    @SerializedName("transactionId") var transactionId: String,
    @SerializedName("faceImage") var faceImage: String
)
