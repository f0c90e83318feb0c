package th.co.fensalia.android.dtacone.model.stv

import com.google.gson.annotations.SerializedName

/** One recommended STV package and why it was recommended. */
data class StvRecommendPackage(
    @field:SerializedName("packageCode") val packageId: String? = null,
    @field:SerializedName("packageName") val packageName: String? = null,
    @field:SerializedName("price") val price: String? = null,
    @field:SerializedName("validity") val validity: String? = null,
    @field:SerializedName("speed") val speed: String? = null,
    @field:SerializedName("packageType") val packageType: String? = null,
    @field:SerializedName("groupName") val groupName: String? = null,
    @field:SerializedName("ussdServiceCode") val code: String? = null,
    @field:SerializedName("descriptions") val description: Array<String>? = null,
    @field:SerializedName("expireDate") val expireDate: String? = null,
    @field:SerializedName("tag") val tag: String? = null,
    @field:SerializedName("prosermCode") val prosermCode: String? = null,
    @field:SerializedName("recommendSource") val recommendSource: String? = null,
    @field:SerializedName("recommendReason") val recommendReason: String? = null,
    @field:SerializedName("recommendRank") val recommendRank: String? = null,
    @field:SerializedName("recommendTime") val recommendTime: String? = null
)
