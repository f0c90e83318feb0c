package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName

/** Request body of stv/getPackageProserm: the subscriber to recommend packages for. */
data class StvRecommendPackageReq(
    @field:SerializedName("subscriberNumber") val subscriberNumber: String?,
    @field:SerializedName("channel") val channel: String? = null
)
