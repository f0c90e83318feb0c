package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both values are required; nothing here checks their format.
 */
data class GetExtraAdvanceMasterRequest(
    @field:nb5("userFormatType") val userFormatType: String,
    @field:nb5("userCode") val userCode: String,
)
