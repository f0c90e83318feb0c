package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the payment screen of a registration or change-SIM flow collected: pick-up from shop (a SIM
 * sale), payment channel (cash, credit card or both), whether a tax invoice was asked for, the
 * credit card's id and last digits, the amount charged to the card and the cash remainder.
 */
@Parcelize
data class PaymentReceiptData(
    var pickFromShop: Boolean = false,
    var paymentChannel: String? = null,
    var withInvoice: Boolean = false,
    var creditCardNo: String? = null,
    var creditCardLast4Digit: String? = null,
    var creditCardAmount: String? = null,
    var cashChangeAmount: String? = null
) : Parcelable {
    val isTaxInvoice: Boolean get() = withInvoice

    val paymentChanel: PaymentChanel? get() = PaymentChanel.values().firstOrNull { it.name == paymentChannel }
    val requestTaxInvoice: Boolean get() = withInvoice
    val hasCato: Boolean get() = withInvoice
    val creditCardReference: String? get() = creditCardNo
    val creditReference: String? get() = creditCardNo
    val creditCardNumber: String? get() = creditCardLast4Digit
    val cardNumber: String? get() = creditCardLast4Digit
    val creditAmount: String? get() = creditCardAmount
    val cashAmount: String? get() = cashChangeAmount
    val chanel: PaymentChanel? get() = paymentChanel
    /** A receipt (tax invoice) is wanted. */
    val isAvailable: Boolean get() = withInvoice
    val backCardNumber: String? get() = creditCardLast4Digit
    val backCardAmount: String? get() = creditCardAmount
    val idCreditCard: String? get() = creditCardNo
    val cashRemain: String? get() = cashChangeAmount
    /** The SIM was sold (picked from the shop's stock), not given free. */
    val isSimSale: Boolean get() = pickFromShop
    /** A tax invoice was asked for, so the receipt can be printed. */
    fun isPrintReceipt(): Boolean = withInvoice
    /** A card payment: the customer signs the card slip. */
    val isSignatureRequired: Boolean get() = paymentChanel == PaymentChanel.CREDIT || paymentChanel == PaymentChanel.CASHANDCREDIT
}
