package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName

/**
 * Packages recommended for a subscriber (stv/getPackageProserm), with the request id and campaign
 * the purchase is reported against, the subscriber's user type and current package expiry.
 */
data class StvRecommendPackageResp(
    @field:SerializedName("requestId") val requestId: String = "",
    @field:SerializedName("recommendId") val recommendId: String = "",
    @field:SerializedName("recommendTitle") val recommendTitle: String = "",
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("campaignCode") val campaignCode: String? = null,
    @field:SerializedName("campaignName") val campaignName: String? = null,
    @field:SerializedName("userType") val userType: String? = null,
    @field:SerializedName("expiredPackageDate") val expiredPackageDate: String = "",
    @field:SerializedName("packages") val packages: List<StvRecommendPackage> = emptyList()
)
