package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** How many times no face may be found on the ID card and on the customer photo before manual acceptance. */
@Parcelize
data class FaceDetectionConfig(
    @SerializedName("idCard") val idCard: Int? = null,
    @SerializedName("customerPhoto") val customerPhoto: Int? = null
) : Parcelable
