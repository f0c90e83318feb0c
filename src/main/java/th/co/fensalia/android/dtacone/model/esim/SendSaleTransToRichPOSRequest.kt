package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Defaults are empty strings, not null, unlike the other request models. Amounts are held as
 * strings, not numbers.
 */
data class SendSaleTransToRichPOSRequest(

    @nb5("simCardNumber")
    val simCardNumber: String? = "",

    @nb5("cashAmount")
    val cashAmount: String? = "",

    @nb5("locationCode")
    val locationCode: String? = "",

    @nb5("sku")
    val sku: String? = "",

    @nb5("paymentType")
    val paymentType: String? = "",

    @nb5("userLan")
    val userLan: String? = "",

    @nb5("creditCardAmount")
    val creditCardAmount: String? = "",

    @nb5("cardNumber")
    val cardNumber: String? = ""
)
