package th.co.fensalia.android.dtacone.model.prepaid

import com.google.gson.annotations.SerializedName as nb5

/** The number assigned to a transaction and how long (ms) to wait before activating it. */
data class WaitTimeResponse(
    @nb5("subscriberNumber") val subscriberNumber: String?,
    @nb5("waitTime") val waitTime: Long
)
