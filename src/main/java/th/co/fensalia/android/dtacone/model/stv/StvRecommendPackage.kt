package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName as JsonName

/** One recommended STV package and why it was recommended. */
data class StvRecommendPackage(
    @field:JsonName("packageCode") val packageId: String? = null,
    @field:JsonName("packageName") val packageName: String? = null,
    @field:JsonName("price") val price: String? = null,
    @field:JsonName("validity") val validity: String? = null,
    @field:JsonName("speed") val speed: String? = null,
    @field:JsonName("packageType") val packageType: String? = null,
    @field:JsonName("groupName") val groupName: String? = null,
    @field:JsonName("ussdServiceCode") val code: String? = null,
    @field:JsonName("descriptions") val description: Array<String>? = null,
    @field:JsonName("expireDate") val expireDate: String? = null,
    @field:JsonName("tag") val tag: String? = null,
    @field:JsonName("prosermCode") val prosermCode: String? = null,
    @field:JsonName("recommendSource") val recommendSource: String? = null,
    @field:JsonName("recommendReason") val recommendReason: String? = null,
    @field:JsonName("recommendRank") val recommendRank: String? = null,
    @field:JsonName("recommendTime") val recommendTime: String? = null
)
