/*
 * Gson-parsed face-recognition result whose read-only aliases map status, message and requestId
 * onto other names. resultCode and result both return status.
 */
package th.co.fensalia.android.dtacone.model.face_recognition

import com.google.gson.annotations.SerializedName

data class FaceRecResponse(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("confidence")
    var confidence: String? = null,
    @SerializedName("displayMessage")
    var displayMessage: String? = null
) {
    /**
     * Declared in the body, so Gson still fills it, but the data-class equals, copy and toString
     * ignore it.
     */
    @SerializedName("requestId")
    var requestId: String? = null

    // the MRTR prepaid registration sends the compare result under these names
    val referenceId: String? get() = requestId
    val resultCode: String? get() = status
    val resultMessage: String? get() = message
    val transactionId: String? get() = requestId
    val result: String? get() = status
}
