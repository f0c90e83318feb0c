/*
 * Mutable payment state for a device sale, holding the amounts, the payment type and the
 * credit-card details.
 */
package th.co.fensalia.android.dtacone.model.device_sale

/**
 * Every parameter has a default, so DeviceSalePayment() gives zero amounts, empty strings and null
 * payment type and card codes.
 */
data class DeviceSalePayment(
        var totalAmount: Float = 0f, //ยอดสินค้าสุทธิทั้งหมดก่อนหักส่วนลด
        var discountAmount: Float = 0f, //ส่วนลดท้ายบิล
        var paymentCreditAmount: Float = 0f, //เรียกเก็บบัตรเครดิต
        var paymentCashAmount: Float = 0f, //เรียกเก็บเงินสด
        var balanceAmount: Float = 0f,
        var payType: PaymentType? = null,
        var creditCardBank: CodeName? = null,
        var creditCardType: CodeName? = null,
        var creditCardHolder: String = "",
        var creditCardNumber: String = "",
        var creditCardInstallments: String = "",
        var creditCardNameInterestRate: String = ""//ดอกเบี้ย
)
