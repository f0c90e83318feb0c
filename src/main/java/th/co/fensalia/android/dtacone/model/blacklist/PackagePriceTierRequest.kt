package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName as nb5

/**
 * price is a String and is sent as given, without numeric formatting.
 */
data class PackagePriceTierRequest(
    @field:nb5("price") val price:String,
    @field:nb5("flowName") val flowName:String,
    @field:nb5("withDtacAtHome") val withDtacAtHome:Boolean
)
