package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** One suspension of the subscriber's number. */
data class SuspendInfo(
    @SerializedName("suspendType") val suspendType: String? = null,
    @SerializedName("suspendDate") val suspendDate: String? = null,
    @SerializedName("suspendReason") val suspendReason: String? = null,
    /** The suspension's code, name, resume date (yyyy-MM-dd HH:mm:ss) and cause, as SuspendInfoAdapter shows them. */
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("resumeDate") val resumeDate: String = "",
    @SerializedName("cause") val cause: String? = null
)
