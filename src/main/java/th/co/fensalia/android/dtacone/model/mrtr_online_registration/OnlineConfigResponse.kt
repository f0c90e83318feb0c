package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * bankInfo reuses the AdditionalPicture type; the attempt maximum is a nullable String.
 */
data class OnlineConfigResponse (
    @nb5("bankInfo")
    var bankInfo: List<AdditionalPicture>,
    @nb5("additionalPicture")
    var additionalPicture: List<AdditionalPicture>,
    @nb5("faceDetection.attempt.max")
    var faceDetectionAttemptMax: String? = null
)
