package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

/**
 * Face-recognition settings of a registration flow's config: whether the face step runs, whether
 * the second verification is skipped and how many attempts are allowed. Unset flags count as off.
 */
@Parcelize
data class FaceRecognitionConfig(
    @nb5("isEnabled") val isEnabled: Boolean? = null,
    @nb5("skipFaceRecognition") val skipFaceRecognition: Boolean = false,
    @nb5("skipSecondVerify") val skipSecondVerify: Boolean? = null,
    @nb5("maxAttempt") val maxAttempt: Int? = null
) : Parcelable
