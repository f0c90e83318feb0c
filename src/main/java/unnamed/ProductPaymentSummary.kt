/*
 * Holds a product's payment breakdown; only price and total are required, optional amounts default
 * to null, and payment details stay mutable after construction.
 */
package unnamed

data class ProductPaymentSummary(
    val productPrice: Float,
    val discountSum: Float? = null,
    val extraAdvancePrice: Float? = null,
    val extraAdvanceAmount: Float? = null,
    val totalPaymentAmount: Float,
    var paymentMethod: String? = null,
    var credit4Digits: String? = null,
    var period: String? = null,
    var isReceipt: Boolean = false,
    var hasEfrom: Boolean = false
)
