package th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate

import com.google.gson.annotations.SerializedName

/**
 * Result of mrtrprepaidregister/activate. The registration that follows carries orderId as its
 * activateOrderId ("0" when activation gave none).
 */
data class ActivateResponse(
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("orderId")
    val orderId: String? = null
)
