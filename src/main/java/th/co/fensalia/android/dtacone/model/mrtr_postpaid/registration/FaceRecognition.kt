package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/** The face-compare result sent with a postpaid registration (built in ESimPostpaidViewModel). */
data class FaceRecognition(
    @nb5("isMatch") var isMatch: Boolean,
    @nb5("score") var score: Double,
    @nb5("threshold") var threshold: Double,
    @nb5("resultCode") var resultCode: String,
    @nb5("resultMessage") var resultMessage: String,
    @nb5("timestamp") var timestamp: Long,
    @nb5("transactionId") var transactionId: String,
    @nb5("faceImage") var faceImage: String
)
