/*
 * Carries the face-verification result that the change-SIM submit request nests under
 * "faceRecognition". Every field is nullable and null by default.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName

/**
 * nbtcConfidence is the only numeric field; verifyAttempt is a String, so any count travels as
 * text.
 */
data class FaceRecognition(
    @field:SerializedName("nbtcStatus")
    val nbtcStatus: String? = null,
    @field:SerializedName("verifyIDNumber")
    val verifyIDNumber: String? = null,
    @field:SerializedName("manualReason")
    val manualReason: String? = null,
    @field:SerializedName("nbtcMessage")
    val nbtcMessage: String? = null,
    @field:SerializedName("nbtcConfidence")
    val nbtcConfidence: Double? = null,
    @field:SerializedName("verifyAttempt")
    val verifyAttempt: String? = null,
    @field:SerializedName("verifyType")
    val verifyType: String? = null
)
