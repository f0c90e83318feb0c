package th.co.fensalia.android.dtacone.model.face_recognition

import com.google.gson.annotations.SerializedName as nb5

/**
 * Here confidence is a String, unlike the Float in FaceCompareResponse.
 */
data class FaceRecResponse(
    @nb5("status")
    var status: String? = null,
    @nb5("message")
    var message: String? = null,
    @nb5("confidence")
    var confidence: String? = null,
    @nb5("displayMessage")
    var displayMessage: String? = null
) {
    @nb5("requestId")
    var requestId: String? = null

    // the MRTR prepaid registration sends the compare result under these names
    val referenceId: String? get() = requestId
    val resultCode: String? get() = status
    val resultMessage: String? get() = message
    val transactionId: String? get() = requestId
    val result: String? get() = status
}
