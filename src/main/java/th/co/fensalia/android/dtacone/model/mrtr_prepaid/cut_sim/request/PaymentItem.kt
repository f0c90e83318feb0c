package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Payment entry; every field is nullable and defaults to null.
 */
data class PaymentItem(
    @FieldName("amount")
    val amount: Double?                 = null,
    @FieldName("ccNumber")
    val ccNumber: String?               = null,
    @FieldName("paymentTypeCode")
    val paymentTypeCode: String?        = null,
)
