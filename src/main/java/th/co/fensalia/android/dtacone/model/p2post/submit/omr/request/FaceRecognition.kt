package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

/** The face-compare result sent with a legacy prepaid-to-postpaid registration. */
@Parcelize
data class FaceRecognition(
    @nb5("nbtcStatusCode") val nbtcStatusCode: String?,
    @nb5("photoName") val photoName: String?,
    @nb5("confident") val confident: Float?,
    @nb5("threshold") val threshold: Float?,
    @nb5("attempt") val attempt: Int?,
    @nb5("laserCode") val laserCode: String?,
    @nb5("responseMessage") val responseMessage: String?,
    @nb5("customerPassFlag") val customerPassFlag: Boolean?
) : Parcelable
