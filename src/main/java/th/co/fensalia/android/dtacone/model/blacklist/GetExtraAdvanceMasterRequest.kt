package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName

/**
 * Carries a user format type and a user code under their JSON names.
 */
data class GetExtraAdvanceMasterRequest(
    @field:SerializedName("userFormatType") val userFormatType: String,
    @field:SerializedName("userCode") val userCode: String,
)
