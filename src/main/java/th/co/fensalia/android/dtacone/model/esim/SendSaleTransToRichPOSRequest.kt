/*
 * Carries a sale transaction bound for RichPOS, with amounts and card data sent as strings.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, not null, so a default-built request still writes each
 * key under Gson's default null skipping.
 */
data class SendSaleTransToRichPOSRequest(

    @SerializedName("simCardNumber")
    val simCardNumber: String? = "",

    @SerializedName("cashAmount")
    val cashAmount: String? = "",

    @SerializedName("locationCode")
    val locationCode: String? = "",

    @SerializedName("sku")
    val sku: String? = "",

    @SerializedName("paymentType")
    val paymentType: String? = "",

    @SerializedName("userLan")
    val userLan: String? = "",

    @SerializedName("creditCardAmount")
    val creditCardAmount: String? = "",

    @SerializedName("cardNumber")
    val cardNumber: String? = ""
)
