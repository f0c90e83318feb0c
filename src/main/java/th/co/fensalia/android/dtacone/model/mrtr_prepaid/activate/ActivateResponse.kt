package th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate

import com.google.gson.annotations.SerializedName as nb5

/**
 * Result of mrtrprepaidregister/activate. The registration that follows carries orderId as its
 * activateOrderId ("0" when activation gave none).
 */
data class ActivateResponse(
    @field:nb5("status")
    val status: String? = null,
    @field:nb5("orderId")
    val orderId: String? = null
)
