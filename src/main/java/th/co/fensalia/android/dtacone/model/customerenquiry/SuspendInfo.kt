package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** One suspension of the subscriber's number. */
data class SuspendInfo(
    @SerializedName("suspendType") val suspendType: String? = null,
    @SerializedName("suspendDate") val suspendDate: String? = null,
    @SerializedName("suspendReason") val suspendReason: String? = null
)
