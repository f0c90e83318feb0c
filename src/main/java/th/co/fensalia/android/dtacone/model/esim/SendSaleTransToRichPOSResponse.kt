/*
 * Maps the RichPOS reply; result is null when the JSON omits it.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class SendSaleTransToRichPOSResponse(
    @SerializedName("result")
    val result: Boolean? = null
)
