package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** Device-contract summary of an identity search; IdentityInfoViewModel reads status "Y" or "C". */
data class DeviceSummaryResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("count") val count: String = "0"
)
