package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

/** How many times no face may be found on the ID card and on the customer photo before manual acceptance. */
@Parcelize
data class FaceDetectionConfig(
    @nb5("idCard") val idCard: Int? = null,
    @nb5("customerPhoto") val customerPhoto: Int? = null
) : Parcelable
