package th.co.fensalia.android.dtacone.model.buy_dol

import com.google.gson.annotations.SerializedName
import th.co.fensalia.android.dtacone.model.buy_dol.charge.CardCharge

/**
 * A DOL purchase (POST /buy-dol/v2/charge by card, /buy-dol/charge/directAccount from a linked bank
 * account): the shop's number, the package (DOL credit and total paid) and either the card's
 * payment tokens or the bank account with the OTP token that confirmed it.
 */
data class BuyDolRequestChargeV2(
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("amountDol") var amountDol: Int = 0,
    @SerializedName("totalPrice") var totalPrice: Float = 0f,
    @SerializedName("chargeReference") var chargeReference: String? = null,
    @SerializedName("firstTransactionTokenId") var firstTransactionTokenId: String? = null,
    @SerializedName("secondTransactionTokenId") var secondTransactionTokenId: String? = null,
    @SerializedName("financeType") var financeType: String? = null,
    @SerializedName("cardType") var cardType: String? = null,
    @SerializedName("cardCategory") var cardCategory: String? = null,
    @SerializedName("cardName") var cardName: String? = null,
    @SerializedName("otpToken") var otpToken: String? = null,
    @SerializedName("accountPayment") var accountPayment: String? = null,
    @SerializedName("bankCode") var bankCode: String? = null,
    @SerializedName("aliasBankName") var aliasBankName: String? = null
) {
    /** Paid by card (a card payment token is sent). */
    val isCardCharge: Boolean get() = !firstTransactionTokenId.isNullOrEmpty()

    /** A card entered for this purchase, not a saved one: only the first token (no saved-card token). */
    val isNewCharge: Boolean get() = isCardCharge && secondTransactionTokenId.isNullOrEmpty()

    /** The card as the receipt and the tracking show it. */
    val cardCharge: CardCharge? get() = if (isCardCharge) CardCharge(financeType, cardType, cardName, cardCategory) else null

    companion object CREATOR {
        /** A card purchase. */
        fun create(
            phoneNumber: String, firstTransactionTokenId: String, chargeReference: String,
            secondTransactionTokenId: String, financeType: String, cardType: String, cardCategory: String,
            cardName: String, amountDol: Int, totalPrice: Float
        ) = BuyDolRequestChargeV2(
            phoneNumber = phoneNumber, amountDol = amountDol, totalPrice = totalPrice,
            chargeReference = chargeReference, firstTransactionTokenId = firstTransactionTokenId,
            secondTransactionTokenId = secondTransactionTokenId, financeType = financeType,
            cardType = cardType, cardCategory = cardCategory, cardName = cardName
        )

        /** A purchase from a linked bank account, confirmed by OTP (token). */
        fun create(
            phoneNumber: String, otpToken: String, accountPayment: String, bankCode: String,
            aliasBankName: String, totalPrice: Float, amountDol: Int
        ) = BuyDolRequestChargeV2(
            phoneNumber = phoneNumber, amountDol = amountDol, totalPrice = totalPrice, otpToken = otpToken,
            accountPayment = accountPayment, bankCode = bankCode, aliasBankName = aliasBankName
        )
    }
}
