/*
 * Models one Gson-serialized sale-order payment: a payment type with optional bank, card,
 * installment and amount details.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Only paymentTypeCode lacks a default, so the smallest instance needs just that code and leaves
 * the rest empty or zero.
 */
data class SaveSaleOrderPayment (
    @SerializedName("paymentTypeCode")
    val paymentTypeCode: String,
    @SerializedName("bankCode")
    val bankCode: String = "",
    @SerializedName("ccHolderName")
    val ccHolderName: String = "",
    @SerializedName("ccTypeCode")
    val ccTypeCode: String = "",
    @SerializedName("ccNumber")
    val ccNumber: String = "",
    @SerializedName("noOfInstallments")
    val noOfInstallments: Int = 0,
    @SerializedName("installmentInterestRate")
    val installmentInterestRate: Float = 0.0f,
    @SerializedName("amount")
    val amount: Float = 0.0f
)
