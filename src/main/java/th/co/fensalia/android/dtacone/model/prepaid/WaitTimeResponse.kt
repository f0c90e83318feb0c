package th.co.fensalia.android.dtacone.model.prepaid

import com.google.gson.annotations.SerializedName

/** The number assigned to a transaction and how long (ms) to wait before activating it. */
data class WaitTimeResponse(
    @SerializedName("subscriberNumber") val subscriberNumber: String?,
    @SerializedName("waitTime") val waitTime: Long
)
