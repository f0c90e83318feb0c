package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * A nullable Boolean has three states: true, false, or null.
 */
data class SendSaleTransToRichPOSResponse(
    @nb5("result")
    val result: Boolean? = null
)
