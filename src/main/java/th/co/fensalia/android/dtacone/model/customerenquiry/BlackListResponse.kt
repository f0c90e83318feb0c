package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** One black- or gray-list entry of an identity search: the customer it was raised on, its code and reason. */
data class BlackListResponse(
    @SerializedName("customerNumber") val customerNumber: String = "",
    @SerializedName("code") val code: String? = null,
    @SerializedName("reason") val reason: String? = null
)
