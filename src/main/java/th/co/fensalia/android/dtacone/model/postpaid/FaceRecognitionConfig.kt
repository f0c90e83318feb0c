package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Face-recognition settings of a registration flow's config: whether the face step runs, whether
 * the second verification is skipped and how many attempts are allowed. Unset flags count as off.
 */
@Parcelize
data class FaceRecognitionConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean? = null,
    @SerializedName("skipFaceRecognition") val skipFaceRecognition: Boolean = false,
    @SerializedName("skipSecondVerify") val skipSecondVerify: Boolean? = null,
    @SerializedName("maxAttempt") val maxAttempt: Int? = null
) : Parcelable
