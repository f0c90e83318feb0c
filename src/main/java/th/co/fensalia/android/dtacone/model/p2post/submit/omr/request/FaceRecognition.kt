package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The face-compare result sent with a legacy prepaid-to-postpaid registration. */
@Parcelize
data class FaceRecognition(
    @SerializedName("nbtcStatusCode") val nbtcStatusCode: String?,
    @SerializedName("photoName") val photoName: String?,
    @SerializedName("confident") val confident: Float?,
    @SerializedName("threshold") val threshold: Float?,
    @SerializedName("attempt") val attempt: Int?,
    @SerializedName("laserCode") val laserCode: String?,
    @SerializedName("responseMessage") val responseMessage: String?,
    @SerializedName("customerPassFlag") val customerPassFlag: Boolean?
) : Parcelable
