/*
 * Describes one entry in a cut SIM stock request's payment list.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName

/**
 * amount, ccNumber and paymentTypeCode are all nullable and default to null.
 */
data class PaymentItem(
    @SerializedName("amount")
    val amount: Double?                 = null,
    @SerializedName("ccNumber")
    val ccNumber: String?               = null,
    @SerializedName("paymentTypeCode")
    val paymentTypeCode: String?        = null,
)
