package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/** The package-blocking check's answer: the block (or warning) that applies, total 0 when none. */
data class CheckBlockingResponse(
    @SerializedName("blocking") val blocking: Blocking
)
