package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName as JsonName

/** Request body of stv/getPackageProserm: the subscriber to recommend packages for. */
data class StvRecommendPackageReq(
    @field:JsonName("subscriberNumber") val subscriberNumber: String?,
    @field:JsonName("channel") val channel: String? = null
)
