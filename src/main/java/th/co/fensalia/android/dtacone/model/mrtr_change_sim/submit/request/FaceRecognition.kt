package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields may stay null. nbtcConfidence is the only numeric field, while verifyAttempt is held
 * as a String rather than a count.
 */
data class FaceRecognition(
    @field:nb5("nbtcStatus")
    val nbtcStatus: String? = null,
    @field:nb5("verifyIDNumber")
    val verifyIDNumber: String? = null,
    @field:nb5("manualReason")
    val manualReason: String? = null,
    @field:nb5("nbtcMessage")
    val nbtcMessage: String? = null,
    @field:nb5("nbtcConfidence")
    val nbtcConfidence: Double? = null,
    @field:nb5("verifyAttempt")
    val verifyAttempt: String? = null,
    @field:nb5("verifyType")
    val verifyType: String? = null
)
