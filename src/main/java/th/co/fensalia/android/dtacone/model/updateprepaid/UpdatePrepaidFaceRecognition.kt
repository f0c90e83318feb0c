package th.co.fensalia.android.dtacone.model.updateprepaid

import com.google.gson.annotations.SerializedName as nb5

/** The face-compare result sent with an owner profile update (omitted when the check is bypassed). */
data class UpdatePrepaidFaceRecognition(
    @nb5("nbtcStatusCode") val nbtcStatusCode: String?,
    @nb5("confidence") val confidence: Float?,
    @nb5("threshold") val threshold: Float?,
    @nb5("attempted") val attempted: Int?,
    @nb5("laserId") val laserId: String?,
    @nb5("nbtcResponseMessage") val nbtcResponseMessage: String?,
    @nb5("customerPhoto") val customerPhoto: String?,
    @nb5("knowYourCustomer") val knowYourCustomer: Boolean?
)
