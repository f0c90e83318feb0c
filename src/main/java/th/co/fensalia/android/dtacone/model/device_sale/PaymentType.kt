/*
 * Payment methods with a display codeName; MIX and CASH share "Cash".
 */
package th.co.fensalia.android.dtacone.model.device_sale

enum class PaymentType(val codeName: String) {
    CREDIT("Credit Card"),
    CASH("Cash"),
    MIX("Cash"),
}
