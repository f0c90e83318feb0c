/*
 * Holds configuration that Gson reads: two lists of AdditionalPicture and a face detection attempt
 * limit kept as text.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName

data class OnlineConfigResponse (
    @SerializedName("bankInfo")
    var bankInfo: List<AdditionalPicture>,
    @SerializedName("additionalPicture")
    var additionalPicture: List<AdditionalPicture>,
    @SerializedName("faceDetection.attempt.max")
    var faceDetectionAttemptMax: String? = null
)
