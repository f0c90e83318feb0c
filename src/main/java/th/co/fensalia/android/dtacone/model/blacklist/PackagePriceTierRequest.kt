package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName

/**
 * Carries a price string, a flow name and the withDtacAtHome flag as JSON fields.
 */
data class PackagePriceTierRequest(
    @field:SerializedName("price") val price:String,
    @field:SerializedName("flowName") val flowName:String,
    @field:SerializedName("withDtacAtHome") val withDtacAtHome:Boolean
)
