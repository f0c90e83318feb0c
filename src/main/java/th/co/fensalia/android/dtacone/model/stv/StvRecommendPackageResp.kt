package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Packages recommended for a subscriber (stv/getPackageProserm), with the request id and campaign
 * the purchase is reported against, the subscriber's user type and current package expiry.
 */
data class StvRecommendPackageResp(
    @field:JsonName("requestId") val requestId: String = "",
    @field:JsonName("recommendId") val recommendId: String = "",
    @field:JsonName("recommendTitle") val recommendTitle: String = "",
    @field:JsonName("channel") val channel: String? = null,
    @field:JsonName("campaignCode") val campaignCode: String? = null,
    @field:JsonName("campaignName") val campaignName: String? = null,
    @field:JsonName("userType") val userType: String? = null,
    @field:JsonName("expiredPackageDate") val expiredPackageDate: String = "",
    @field:JsonName("packages") val packages: List<StvRecommendPackage> = emptyList()
)
